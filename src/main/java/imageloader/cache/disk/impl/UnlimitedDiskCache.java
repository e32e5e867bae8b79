/*
 * Disk cache with no size or age limit: each constructor only passes the primary directory, an
 * optional reserve directory and a file name generator on to the base cache.
 */
package imageloader.cache.disk.impl;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class UnlimitedDiskCache extends BaseDiskCache {
  public UnlimitedDiskCache(File cacheDir) {
    super(cacheDir);
  }

  public UnlimitedDiskCache(File cacheDir, File reserveCacheDir) {
    super(cacheDir, reserveCacheDir);
  }

  public UnlimitedDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
    super(cacheDir, reserveCacheDir, fileNameGenerator);
  }
}
