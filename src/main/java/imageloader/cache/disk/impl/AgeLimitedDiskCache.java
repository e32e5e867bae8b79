/*
 * Adds expiry to the base disk cache. Every save stamps the file's modification time and an
 * in-memory map with the current time. Each get compares that stamp with the maximum age and
 * deletes files that are too old. A file that is on disk but not in the map, for example one
 * written before this instance existed, falls back to its modification time and is then recorded.
 * remove and clear keep the map in step with the disk.
 */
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
   * Maps each cached file to its last use in epoch milliseconds; the synchronized wrapper
   * serializes concurrent puts, gets and removes on the map.
   */
  public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap());
  /**
   * Age limit in milliseconds, converted from the seconds passed to the constructor.
   */
  public final long maxFileAge;

  public AgeLimitedDiskCache(File cacheDir, long maxAge) {
    this(cacheDir, null, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
  }

  private void updateFileTime(String imageUri) {
    File file = getFile(imageUri);
    long currentTime = System.currentTimeMillis();
    file.setLastModified(currentTime);
    lastUsageDates.put(file, Long.valueOf(currentTime));
  }

  public File get(String imageUri) {
    File file;
    boolean untracked;
    Long lastUsage;
    file = super.get(imageUri);
    untracked = false;
    // A null or missing file is returned as is, with no age check and no map change.
    if (file == null || !file.exists()) {
      return file;
    }
    lastUsage = lastUsageDates.get(file);
    if (lastUsage == null) {
      untracked = true;
      lastUsage = Long.valueOf(file.lastModified());
    }
    // Example: maxAge 60 gives maxFileAge 60000, so a file last used 61000 ms ago is deleted and
    // dropped from the map, while one used 59000 ms ago is kept.
    if (System.currentTimeMillis() - lastUsage.longValue() > maxFileAge) {
      file.delete();
      lastUsageDates.remove(file);
    } else if (untracked) {
      lastUsageDates.put(file, lastUsage);
    }
    return file;
  }

  public void clear() {
    super.clear();
    lastUsageDates.clear();
  }

  public boolean remove(String imageUri) {
    // The File is resolved from the URI before the base removal runs, so the map entry is dropped
    // even if the base remove returns false.
    lastUsageDates.remove(getFile(imageUri));
    return super.remove(imageUri);
  }

  public AgeLimitedDiskCache(File cacheDir, File reserveCacheDir, long maxAge) {
    this(cacheDir, reserveCacheDir, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
  }

  public AgeLimitedDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long maxAge) {
    super(cacheDir, reserveCacheDir, fileNameGenerator);
    maxFileAge = maxAge * 1000L;
  }

  public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
      throws IOException {
    boolean saved = super.save(imageUri, imageStream, listener);
    // The stamp is written whether or not the save reports success.
    updateFileTime(imageUri);
    return saved;
  }

  public boolean save(String imageUri, Bitmap bitmap)
      throws IOException {
    boolean saved = super.save(imageUri, bitmap);
    updateFileTime(imageUri);
    return saved;
  }
}
