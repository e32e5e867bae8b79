/*
 * Builds frame providers that decode a key on demand and keep the results in one memory cache,
 * which every provider from this factory shares. createSource makes a decoding source, applies the
 * factory's decoder when one is set, and then wraps the source in a caching proxy under the same
 * key.
 */
package image.cache;

import android.content.Context;

import app.render.FrameProvider;
import image.cache2.BitmapLruCache;

/**
 * @description 图片资源工厂
 * 创建一系列{@link FrameProvider}
 */

public class BitmapSourceFactory {

    public final Context context;

    public BitmapDecoder decoder;

    public BitmapLruCache memoryCache;

    public BitmapSourceFactory(Context context, int capacity) {
        this.context = context;
        this.memoryCache = new BitmapLruCache(capacity);
    }

    public void setDecoder(BitmapDecoder bitmapDecoder) {
        this.decoder = bitmapDecoder;
    }

    public FrameProvider createSource(String key) {
        DecodingBitmapSource source = newDecodingSource(key);
        // When no decoder has been set, the source keeps its own default decoder.
        if (decoder != null) {
            source.setDecoder(decoder);
        }
        return wrapWithCache(source, key);
    }

    public DecodingBitmapSource newDecodingSource(String key) {
        return new DecodingBitmapSource(key);
    }

    public FrameProvider wrapWithCache(FrameProvider frameProvider, String key) {
        return new CachedBitmapSource(memoryCache, key, frameProvider);
    }
}
