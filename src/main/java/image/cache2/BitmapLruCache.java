package image.cache2;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. Each time
 * a value is accessed, it is moved to the head of a queue. When a value is
 * added to a full cache, the value at the end of that queue is evicted and may
 * become eligible for garbage collection.
 * <p>
 * A LruCache does not allow null as key or value.
 */
public class BitmapLruCache {

    /**
     * The LinkedHashMap is not thread safe.
     */
    public final LinkedHashMap<String, Bitmap> map;

    /**
     * Size of this cache in units. Not necessarily the number of elements.
     */
    public int size;

    /**
     * Limit in the same unit as sizeOf, bytes of pixel rows.
     */
    public final int maxSize;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order: get and put move a key to the tail, so the iterator's first entry is
        // always the least recently used one.
        map = new LinkedHashMap<String, Bitmap>(10, 0.75f, true);
    }

    public final Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            // A hit counts as access and reorders the map, so even reads need the lock.
            return map.get(key);
        }
    }

    public void evictAll() {
        trimToSize(-1); // -1 will evict 0-sized elements
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }

    private int sizeOf(String key, Bitmap value) {
        // Bytes held by the pixels, e.g. 100 rows of 400 bytes = 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    public final boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        synchronized (this) {
            // Adds the new size before the put and subtracts any replaced bitmap after, so
            // re-putting a key never counts twice.
            size += sizeOf(key, value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
        }

        // Runs outside the lock above; trimToSize takes the lock once per eviction.
        trimToSize(maxSize);
        return true;
    }

    /**
     * Returns the maximum size in bytes of the cache.
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or
     * below the requested size.
     *
     * @param maxSize the maximum size of the cache before returning. -1 to
     *                evict even 0-sized elements.
     */
    private void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    // inconsistent size: the entries are dropped and counting starts again at zero
                    map.clear();
                    size = 0;
                    break;
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                // First entry in access order is the eldest, evicted first.
                Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                String key = toEvict.getKey();
                Bitmap value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf(key, value);
            }
        }
    }
}
