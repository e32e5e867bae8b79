/*
 * Contract for a file-backed image cache keyed by image URI: callers save a bitmap or a stream,
 * look up the stored file later, remove single entries, clear everything, and close the cache.
 */
package imageloader.cache.disk;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache
{
    boolean save(String imageUri, Bitmap bitmap)
            throws IOException;

    boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
            throws IOException;

    void clear();

    void close();

    File get(String imageUri);

    File getDirectory();

    boolean remove(String imageUri);
}
