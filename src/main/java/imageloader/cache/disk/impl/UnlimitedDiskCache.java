package imageloader.cache.disk.impl;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Overrides nothing, so no age or size limit is added beyond BaseDiskCache.
 */
public class UnlimitedDiskCache extends BaseDiskCache {
  public UnlimitedDiskCache(File file) {
    super(file);
  }

  public UnlimitedDiskCache(File file, File file1) {
    super(file, file1);
  }

  public UnlimitedDiskCache(File file, File file1, FileNameGenerator filenamegenerator) {
    super(file, file1, filenamegenerator);
  }
}
