/*
 * Orders prefetch cache entries by ascending index; the decoder reference it holds plays no part
 * in the comparison.
 */
package image.cache;

import java.util.Comparator;

/**
 * @descrition 按{@link PrefetchingDecoder.CacheEntry}的index进行升序排列
 */

public class EntryComparator implements Comparator<PrefetchingDecoder.CacheEntry> {

    public final PrefetchingDecoder prefetcher;

    public EntryComparator(PrefetchingDecoder prefetchingDecoder) {
        this.prefetcher = prefetchingDecoder;
    }

    @Override
    public int compare(PrefetchingDecoder.CacheEntry p, PrefetchingDecoder.CacheEntry q) {
        // Indices are list positions or -1, so this subtraction cannot overflow.
        return p.index - q.index;
    }
}
