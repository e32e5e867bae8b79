/*
 * Copies the middle half of the current layer frame onto the target in place. During alternating
 * spans of three duration-length steps, it also stretches the frame's central quarter,
 * colour-inverted, into the left and right quarters. The inverting filter is built once in the
 * constructor, and the inherited canvas is bound to the target only while drawing.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class BlinkEffect extends Effect {

    public Paint paint4 = new Paint();

    public Rect srcRect;
    public RectF dstRect;

    public BlinkEffect() {
        // Each RGB channel c becomes 255 - c and alpha is kept, so paint4 draws colours inverted.
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
        paint4.setColorFilter(filter);
        srcRect = new Rect();
        dstRect = new RectF();
    }

    @Override
    public boolean isVisibleAt(Bitmap bitmap, int ms, int duration) {
        if (!super.isVisibleAt(bitmap, ms, duration)) {
            return false;
        }
        Bitmap source = this.layer.decodeFrame(ms, true);
        if (source == null) {
            return false;
        }

        // Counts whole steps of length duration since start, and steps 3 to 5 of every six turn on
        // the side panels. For example, with start 0 and duration 100, ms 350 gives step 3 and 3 %
        // 6 = 3, so the panels are drawn. A duration of zero makes this integer division throw.
        Integer sound = ((ms - start) / duration) % 6 >= 3 ? 1 : null;
        int w2 = bitmap.getWidth(), h2 = bitmap.getHeight();
        canvas.setBitmap(bitmap);

        // The same rect serves as source and destination, so the middle half is copied without
        // scaling.
        srcRect.set(w2 / 4, 0, w2 * 3 / 4, h2);
        canvas.drawBitmap(source, srcRect, srcRect, paint);

        if (sound != null) {
            srcRect.set(w2 * 3 / 8, 0, w2 * 5 / 8, h2);
            // Each side band is a quarter of the width plus one pixel, so it reaches one pixel
            // into the middle band.
            dstRect.set(0, 0, w2 / 4f + 1, h2);
            canvas.drawBitmap(source, srcRect, dstRect, paint4);
            dstRect.set(w2 * 3 / 4f - 1, 0, w2, h2);
            canvas.drawBitmap(source, srcRect, dstRect, paint4);
        }

        canvas.setBitmap(null);
        return true;
    }
}
