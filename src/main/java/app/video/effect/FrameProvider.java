package app.video.effect;

import android.graphics.Bitmap;

/**
 * Obtain bitmaps for effects to process
 */
public interface FrameProvider {
    /**
     * Callers treat a null result as no frame to draw.
     */
    Bitmap decodeFrame(long pts, boolean prefetch);

    void release();
}
