/*
 * Decoder that keeps a small window of decoded bitmaps around the requested key's position in a
 * fixed key list and prefetches the keys that follow on one background thread, which every
 * instance shares. The constructor queues the first cacheSize keys. Each decode returns a cached
 * bitmap when one exists; otherwise it decodes synchronously, stores the result and queues the
 * next cacheSize keys. Every access to entries synchronizes on that list, and prefetch tasks hold
 * the lock while they decode, so a foreground cache check waits for any prefetch that is running.
 */
package image.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.common.Logger;

/**
 * @description 图片预取解码器
 */
public class PrefetchingDecoder implements BitmapDecoder {

    /**
     * Because this field is static, all instances queue onto a single worker thread, and their
     * prefetches run in submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A copy of the caller's list; a key's position in it is the index used for the cache window.
     */
    public List<String> keys;

    public BitmapDecoder delegate;

    public List<CacheEntry> entries;

    /**
     * Serves as both the window radius and the entry capacity; the constructor fixes it at 4.
     */
    public int cacheSize;

    /**
     * Prefetch tasks decode at this size, while decode calls use their own arguments; since
     * entries match by key alone, a hit may return a bitmap of the other size.
     */
    public int width, height;

    public PrefetchingDecoder(List<String> keys, int width, int height) {
        super();
        this.keys = new LinkedList<>();
        this.keys.addAll(keys);
        this.cacheSize = 4;
        // Prefetch tasks read delegate when they run, so a setDelegate call made before a queued
        // task runs changes which decoder that task uses.
        this.delegate = DecoderPresets.CENTER_CROP_TRANSPARENT;
        this.entries = new ArrayList<PrefetchingDecoder.CacheEntry>();

        this.width = width;
        this.height = height;

        // Queues indices 0 to 3, or fewer if the list is shorter, before any decode is requested.
        prefetchRange(0, this.cacheSize);
    }

    @Override
    public Bitmap decode(String key, int width, int height) {

        // Returns -1 for a key that is not in the list; the result is then stored at index -1, and
        // prefetching starts from index 0.
        int keyIndex = indexOfKey(key);

        // Evict far entries
        if (keyIndex == 0) {
            // Eviction runs only when the first key is requested; with cacheSize 4, every entry at
            // index 4 or higher is dropped.
            evictFarEntries(keyIndex);
        }

        // Check cache
        synchronized (entries) {
            Iterator<CacheEntry> iter = entries.iterator();
            while (iter.hasNext()) {
                CacheEntry entry = iter.next();
                // Entries whose bitmap is null never count as hits, so a key whose earlier decode
                // failed is decoded again here.
                if (entry.key.equals(key) && entry.bitmap != null) {
                    Logger.info("CachedDecodeDelegate decode hit, %d, %s", keyIndex, key);
                    return entry.bitmap;
                }
            }
        }

        Logger.warn("CachedDecodeDelegate decode missing, %d, %s", keyIndex, key);

        // Decode
        Bitmap result = null;
        // A failed decode is swallowed and yields null, and that null is still recorded as an
        // entry below.
        try {
            result = decodeWithDelegate(key, width, height);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        addEntry(result, keyIndex, key);
        // For keyIndex 5 this queues indices 6 to 9; tasks for indices that already have an entry
        // return without decoding.
        prefetchRange(keyIndex + 1, this.cacheSize);

        return result;
    }

    public void setDelegate(BitmapDecoder bitmapDecoder) {
        this.delegate = bitmapDecoder;
        Log.e("C4738b", "m24408a() f17993g reference of C4737d f17993g = " + this.delegate);
    }

    private int indexOfKey(String key) {
        return this.keys.indexOf(key);
    }

    private void evictFarEntries(int position) {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                // With position 0 and cacheSize 4, entries at index 4 and above are removed; the
                // i-- makes the loop re-check the entry that shifted into the freed slot.
                if (Math.abs(entries.get(i).index - position) >= cacheSize) {
                    entries.remove(i);
                    i--;
                }
            }
        }
    }

    public Bitmap decodeWithDelegate(String key, int width, int height) {
        return delegate.decode(key, width, height);
    }

    /**
     * Submits one task per index from start up to start+length, stopping at the end of the list;
     * duplicate tasks are not filtered when they are submitted.
     */
    private void prefetchRange(int start, int length) {
        for (int i = start; i < start + length
                && i < keys.size(); i++) {
            executor.submit(new PrefetchTask(this,keys.get(i), i));
        }
    }

    class PrefetchTask implements Runnable {

        public PrefetchingDecoder owner;
        public String key;
        public int index;

        public PrefetchTask(PrefetchingDecoder prefetchingDecoder,
                            String key, int index) {
            this.owner = prefetchingDecoder;
            this.key = key;
            this.index = index;
        }

        @Override
        public void run() {
            // Decoding happens while holding the entries lock
            synchronized (getEntries(owner)) {
                Iterator<CacheEntry> iter = getEntries(owner).iterator();
                while(iter.hasNext())
                {
                    CacheEntry entry = iter.next();
                    // Any entry at this index, even one with a null bitmap, makes the task skip
                    // decoding.
                    if(entry.index==index)
                        return;
                }
                Bitmap result = null;
                try {
                    result = owner.decodeWithDelegate(key, getWidth(owner), getHeight(owner));
                    // storeEntry takes the entries lock again; Java monitors are reentrant, so
                    // this nested lock does not block.
                    storeEntry(owner,result, this.index,this.key);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps at most one entry per index and sorts the list by index, then trims it to cacheSize by
     * removing whichever end lies farther from the new index, dropping the first entry on a tie.
     * For example, entries 2, 3, 4, 5 plus a new 6 give 2 to 6; since |2-6|=4 is at least |6-6|=0,
     * entry 2 is removed.
     */
    private void addEntry(Bitmap result, int index, String key) {
        synchronized (entries) {
            Iterator<CacheEntry> iter = entries.iterator();
            while(iter.hasNext()) {
                CacheEntry entry = iter.next();
                if (entry.index == index)
                    return;
            }
            entries.add(new CacheEntry(key, index, result));
            Collections.sort(entries, new EntryComparator(this));
            while (entries.size() > cacheSize && entries.size() > 1) {
                if (Math.abs(entries.get(0).index - index)
                        >= Math.abs(entries.get(entries.size() - 1).index
                        - index)) {
                    entries.remove(0);
                } else {
                    entries.remove(entries.size() - 1);
                }
            }
        }
    }


    /**
     * Applies the same ascending-index order as EntryComparator.
     */
    class IndexComparator implements Comparator<CacheEntry> {

        public IndexComparator() {
        }

        @Override
        public int compare(CacheEntry p, CacheEntry q) {
            return p.index - q.index;
        }
    }

    /**
     * Holds a null bitmap when its decode failed.
     */
    static class CacheEntry {
        public String key;
        public int index;
        public Bitmap bitmap;

        public CacheEntry(String key, int index, Bitmap bitmap) {
            this.key = key;
            this.index = index;
            this.bitmap = bitmap;
        }
    }

    /**
     * These static accessors are how PrefetchTask reaches its owner's state; getEntries returns
     * the live list, which callers must lock themselves.
     */
    public static List getEntries(PrefetchingDecoder prefetchingDecoder) {
        return prefetchingDecoder.entries;
    }

    public static int getWidth(PrefetchingDecoder prefetchingDecoder) {
        return prefetchingDecoder.width;
    }

    public static int getHeight(PrefetchingDecoder prefetchingDecoder) {
        return prefetchingDecoder.height;
    }

    public static void storeEntry(PrefetchingDecoder prefetchingDecoder, Bitmap result, int index, String key) {
        prefetchingDecoder.addEntry(result, index, key);
    }
}
