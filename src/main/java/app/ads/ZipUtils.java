/*
 * Extracts a zip archive into a target folder one entry at a time, creating folders as needed and
 * skipping any entry whose resolved path falls outside the target. Any failure stops extraction,
 * and it is only logged, so files already written stay in place.
 */
package app.ads;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/*
	 * UNZIP
	 */
	public static void unzip(String _zipFile, String _targetLocation) {
		try {

			// create target location folder if not exist
			File filePath = new File(_targetLocation);
			
			if(!filePath.isDirectory()) {
				filePath.mkdirs();
			}

			// The canonical form resolves symlinks and "..", so the prefix check compares like
			// with like.
			String targetRoot = filePath.getCanonicalPath();
			
			// extracting files
			ZipInputStream zin = new ZipInputStream(new FileInputStream(_zipFile));
			
			ZipEntry ze;
			while ((ze = zin.getNextEntry()) != null) {
				// Plain concatenation means _targetLocation must end with a separator: "/data/x"
				// plus "a.txt" gives "/data/xa.txt", which fails the check below and is skipped.
				// With "/data/x/", an entry "../y" resolves to "/data/y" and is skipped too.
				String path = _targetLocation + ze.getName();

				// skip entries that would be written outside the target folder
				if (!new File(path).getCanonicalPath().startsWith(targetRoot + File.separator)) {
					continue;
				}

				// for folder

				if(ze.isDirectory()) {
					File unzipFile = new File(path);
					if(!unzipFile.isDirectory()) {
						unzipFile.mkdirs();
					}
				}

				// for file
				else {

					new File(path).getParentFile().mkdirs();
					FileOutputStream fout = new FileOutputStream(path, false);

					final byte[] buffer = new byte[1024];
					int len;
					while ((len = zin.read(buffer)) != -1)
					{
						fout.write(buffer, 0, len);
					}

					// The copy loop reads until -1, which marks the end of the current entry
					// rather than the end of the archive.
					zin.closeEntry();
					fout.close();
				}
			}
			zin.close();
		} catch(Throwable _throwable) {
			_throwable.printStackTrace();
			Log.e("UnZipException", Log.getStackTraceString(_throwable));
		}
	}
}
