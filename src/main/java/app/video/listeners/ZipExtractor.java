/*
 * Extracts a zip file into a destination directory and creates that directory on construction.
 * unzip streams each entry to disk, recreates directory entries, and skips any entry whose
 * resolved path falls outside the destination. It returns true after the last entry and false on
 * any exception, which may leave some entries already written.
 */
package app.video.listeners;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Joined to entry names without a separator, so it must end with one: "/sd/out/" plus
     * "img/a.png" gives "/sd/out/img/a.png".
     */
    public String destDir;
    public String zipPath;

    public ZipExtractor(String zipPath, String unzipAtLocation) {
        this.zipPath = zipPath;
        this.destDir = unzipAtLocation;
        // create Destination Directory
        createDirectory("");
    }

    public boolean unzip() {
        try {
            String filePath;
            FileInputStream fileInputStream = new FileInputStream(zipPath);
            ZipInputStream bufferedInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = null;
            while ((zipEntry = bufferedInputStream.getNextEntry()) != null) {
                // only extract entries that stay inside the destination directory
                if (isInsideDestination(zipEntry.getName())) {
                    if (!zipEntry.isDirectory()) {
                        filePath = destDir + zipEntry.getName();
                        // Parent folders are made first because a file entry may come before its
                        // directory entry, or have none at all.
                        new File(filePath).getParentFile().mkdirs();
                        FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                        byte dataByte[] = new byte[8192];
                        int readByte;
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so each file gets only its own bytes.
                        while ((readByte = bufferedInputStream.read(dataByte)) != -1) {
                            fileOutputStream.write(dataByte, 0, readByte);
                        }
                        fileOutputStream.close();
                        bufferedInputStream.closeEntry();
                    } else {
                        // create a directory
                        filePath = zipEntry.getName();
                        createDirectory(filePath);
                    }
                }

                Log.v("Decompress", "Unzipping " + zipEntry.getName());
            }
            bufferedInputStream.close();
            return true;
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            return false;
        }
    }

    private boolean isInsideDestination(String entryName) throws IOException {
        String base = new File(destDir).getCanonicalPath();
        String target = new File(destDir + entryName).getCanonicalPath();
        // Adding the separator stops a sibling such as "/sd/outer" from matching base "/sd/out".
        // An entry "../x" resolves to "/sd/x" and is skipped.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    private void createDirectory(String dir) {
        File directory = new File(destDir + dir);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
    }
}
