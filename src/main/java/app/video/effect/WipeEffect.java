/*
 * Draws the current frame, then two enlarged translucent copies over it. One is cut from the
 * frame's left part and one from its right part, and each is stretched to the full target. The
 * zoom grows by up to w2/8 pixels, following the accelerate-decelerate curve of ms / 1000, and ms
 * is absolute rather than relative to start.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class WipeEffect extends Effect {

    public Paint paint3 = new Paint();
    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public boolean isVisibleAt(Bitmap bitmap, int ms, int duration) {
        if (!super.isVisibleAt(bitmap, ms, duration)) {
            return false;
        }
        Bitmap source = layer.decodeFrame(ms, true);
        if (source == null) {
            return false;
        }
        canvas.setBitmap(bitmap);

        // paint3 keeps the alpha set on the previous call, so only the first call draws this base
        // at full opacity and later calls draw it at alpha 100.
        canvas.drawBitmap(source, 0, 0, paint3);
        int w2 = bitmap.getWidth(), h2 = bitmap.getHeight();

        // Example: with w2 800, w2/8 is 100; ms 500 gives input 0.5, curve 0.5, offset 50. By the
        // curve's cosine form, input 2.0 gives 0 again.
        int offset = (int) (w2 / 8 * getInterpolation(ms / 1000.0f));

        dstRect.set(0, 0, w2, h2);
        // With w2 800 and offset 50, width = 640000 / 850 = 752, so a 752-pixel strip is stretched
        // to 800 pixels.
        int width = (int) ((float) (w2 * w2) / (offset + w2));
        srcRect.set(0, 0, width, h2);
        paint3.setAlpha(150);
        canvas.drawBitmap(source, srcRect, dstRect, paint3);
        srcRect.set(w2 - width, 0, w2, h2);
        paint3.setAlpha(100);
        canvas.drawBitmap(source, srcRect, dstRect, paint3);

        canvas.setBitmap(null);
        return true;
    }

    private float getInterpolation(float progress) {
        return interpolator.getInterpolation(progress);
    }
}
