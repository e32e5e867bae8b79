/*
 * Proxy frame provider that serves bitmaps from a shared LRU cache and falls back to the wrapped
 * provider on a miss, storing whatever the wrapped provider returns.
 */
package image.cache;

import android.graphics.Bitmap;
import android.util.Log;

import app.render.FrameProvider;
import image.cache2.BitmapLruCache;

/**
 * @description {@link FrameProvider} 的代理，处理bitmap的缓存
 */

public class CachedBitmapSource implements FrameProvider {

    public BitmapLruCache cache;

    public String key;

    public FrameProvider delegate;

    public CachedBitmapSource(BitmapLruCache cache, String key, FrameProvider delegate) {
        this.cache = cache;
        this.key = key;
        this.delegate = delegate;
    }

    /**
     * Each size gets its own entry, so key "k" at 100x50 and at 50x100 becomes "k_100_50" and
     * "k_50_100" and never shares a bitmap.
     */
    private String cacheKey(int width, int height) {
        return key + "_" + width + "_" + height;
    }

    @Override
    public Bitmap getFrame(int width, int height) {
        Log.e("C4733a","mo3551a call ");
        String cacheKey = cacheKey(width, height);
        Bitmap result = cache.get(cacheKey);
        if (result == null){
            Log.e("C4733a","bitmap null mo3551a in C4733a");
        }
        if (result != null) {
            return result;
        } else {
            result = delegate.getFrame(width, height);
            if(result == null){
                Log.e("C4733a","bitmap null second time mo3551a in C4733a ");
            }
            // The delegate's result is stored under the size-specific key, so the next request for
            // this key and size is served from the cache.
            cache.put(cacheKey, result);
            return result;
        }
    }
}
