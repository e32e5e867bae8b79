/*
 * Draws a frame fetched from a FrameProvider at the drawable's current width and height. The frame
 * is fetched once and reused until reset clears the cache, and drawTo copies it to the canvas
 * origin.
 */
package image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.FrameProvider;

/**
 * Keeps a reference to a frame source and caches the frame it returns.
 */
public abstract class BitmapDrawable extends CanvasDrawable {

    public Bitmap cachedBitmap;

    public FrameProvider source;

    public BitmapDrawable(FrameProvider source) {
        this.source = source;
    }

    public void drawTo(Canvas canvas, Paint paint) {
        Bitmap bitmap = loadBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public void reset() {
        this.cachedBitmap = null;
    }

    public Bitmap loadBitmap() {
        if (cachedBitmap == null) {
            try {
                // Width and height come from DrawableBase.setBitmap and stay 0 until a bitmap is
                // set.
                this.cachedBitmap = source.getFrame(getWidth(), getHeight());

            } catch (Throwable e) {
                // A failed fetch leaves the cache null, so the next loadBitmap tries again and
                // drawTo draws nothing.
                e.printStackTrace();
            }
        }
        return cachedBitmap;
    }
}
