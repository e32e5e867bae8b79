/*
 * Draws the current frame in grayscale, then copies a grayscale strip of the frame at startPts
 * over the right side. The strip narrows as trackTime moves past startPts and reaches zero width
 * one second later. It returns false without drawing when the inherited check fails or either
 * frame is missing.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 从左到右灰度擦除。类似于左右擦除
 */
public class GrayscaleWipeEffect extends Effect {
    public int startPts = -1;
    public Rect clipRect = new Rect();
    public Paint grayPaint = new Paint();

    {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);   // grayscale
        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (!super.isVisibleAt(frameBitmap, trackTime, duration)) {
            return false;
        }

        Bitmap current = layer.decodeFrame(trackTime, true);
        if (current == null) {
            return false;
        }

        Bitmap first = layer.decodeFrame(startPts, false);
        if (first == null) {
            return false;
        }
        canvas.setBitmap(frameBitmap);

        canvas.drawBitmap(current, 0, 0, grayPaint);

        // Example: startPts 0, trackTime 250 and width 640 give t 0.75 and offsetX 160, so columns
        // 160 to 640 of the first frame are copied in place.
        float t = 1.0f - (trackTime - startPts) / 1000.0f;
        float width = first.getWidth();
        int offsetX = (int) (width - t * width);
        clipRect.set(offsetX, 0, first.getWidth(), first.getHeight());

        canvas.drawBitmap(first, clipRect, clipRect, grayPaint);
        canvas.setBitmap(null);

        return true;
    }
}
