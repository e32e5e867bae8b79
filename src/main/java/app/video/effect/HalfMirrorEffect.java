/*
 * Makes the two halves of the output mirror images about the vertical centre line, with both
 * halves showing the centre half of the current frame.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Left & right sides are mirror images
 */
public class HalfMirrorEffect extends Effect {
    public Matrix matrix = new Matrix();
    public RectF destRect;
    public Rect srcRect;

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (!super.isVisibleAt(frameBitmap, trackTime, duration)) {
            return false;
        }

        Bitmap frame = layer.decodeFrame(trackTime, true);
        if (frame == null) {
            return false;
        }

        canvas.setBitmap(frameBitmap);

        int w = frame.getWidth();
        int h = frame.getHeight();

        // 左右关于y轴对称
        matrix.reset();
        matrix.setScale(-1, 1);
        // Flipping then shifting maps source x to 1.25w - x; with w 800, source 600 lands at 400
        // and source 200 at 800, mirroring the centre half into the right half.
        matrix.postTranslate(w + w / 4, 0);
        canvas.drawBitmap(frame, matrix, paint);

        // The rectangles are sized once from the first frame and reused for every later frame.
        if (destRect == null) {
            destRect = new RectF(0, 0, w / 2.0f, h);
            // 0.5元素左侧 相当于在图像的正中央
            srcRect = new Rect(w / 4, 0, w - w / 4, h);
        }

        canvas.drawBitmap(frame, srcRect, destRect, paint);

        canvas.setBitmap(null);

        return true;
    }
}
