package imageloader.cache.disk.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache that deletes a file when it was last used longer ago than the given age (in seconds).
 */
public class AgeLimitedDiskCache extends BaseDiskCache {

  /**
   * Held only in memory and synchronized, because get and save may run on different threads.
   */
  public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap());
  public final long maxFileAge;

  public AgeLimitedDiskCache(File file, long l) {
    this(file, null, DefaultConfigurationFactory.createFileNameGenerator(), l);
  }

  /**
   * Sets the file's modification time as well, so the age survives when this map is empty.
   */
  private void updateFileTime(String s) {
    File file = getFile(s);
    long l = System.currentTimeMillis();
    file.setLastModified(l);
    lastUsageDates.put(file, Long.valueOf(l));
  }

  public File get(String s) {
    File file;
    boolean flag;
    Long long1;
    file = super.get(s);
    flag = false;
    if (file == null || !file.exists()) {
      return file;
    }
    // Untracked files fall back to the file's own modification time and are then tracked.
    long1 = lastUsageDates.get(file);
    if (long1 == null) {
      flag = true;
      long1 = Long.valueOf(file.lastModified());
    }
    // Age counts from the last save, because reads never refresh the time.
    if (System.currentTimeMillis() - long1.longValue() > maxFileAge) {
      file.delete();
      lastUsageDates.remove(file);
    } else if (flag) {
      lastUsageDates.put(file, long1);
    }
    return file;
  }

  public void clear() {
    super.clear();
    lastUsageDates.clear();
  }

  public boolean remove(String s) {
    lastUsageDates.remove(getFile(s));
    return super.remove(s);
  }

  public AgeLimitedDiskCache(File file, File file1, long l) {
    this(file, file1, DefaultConfigurationFactory.createFileNameGenerator(), l);
  }

  public AgeLimitedDiskCache(File file, File file1, FileNameGenerator filenamegenerator, long l) {
    super(file, file1, filenamegenerator);
    // Converts seconds to milliseconds, e.g. 3600 becomes 3,600,000.
    maxFileAge = l * 1000L;
  }

  public boolean save(String s, InputStream inputstream, IoUtils.CopyListener copylistener)
      throws IOException {
    boolean flag = super.save(s, inputstream, copylistener);
    updateFileTime(s);
    return flag;
  }

  public boolean save(String s, Bitmap bitmap)
      throws IOException {
    boolean flag = super.save(s, bitmap);
    updateFileTime(s);
    return flag;
  }
}
