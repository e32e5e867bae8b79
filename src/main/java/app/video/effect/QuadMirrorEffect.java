/*
 * Shrinks the current frame to half size and draws it once per quadrant, flipped horizontally on
 * the right, vertically on the bottom and both ways bottom-right, so neighbouring quadrants mirror
 * each other. Positions come from the frame's own size, so the result fills frameBitmap when the
 * two sizes match.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Each quarter is a mirror image
 */
public class QuadMirrorEffect extends Effect {
    public Matrix matrix = new Matrix();

    public QuadMirrorEffect() {
        // Filtering smooths the half-size downscaling of each copy.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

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

        matrix.reset();
        // 绘制左上角显示图像
        matrix.setScale(0.5f, 0.5f);
        canvas.drawBitmap(frame, matrix, paint);
        // 绘制右上角图像
        matrix.reset();
        matrix.setScale(-1, 1);
        matrix.postTranslate(w, 0);
        matrix.postScale(0.5f, 0.5f);
        // Post operations apply in order: flip, shift back into view, halve, then move right. With
        // w 800, source x 0 lands at 800 and source x 800 lands at 400.
        matrix.postTranslate(w / 2f, 0);
        canvas.drawBitmap(frame, matrix, paint);
        // 绘制左下角图像
        matrix.reset();
        matrix.setScale(1, -1);
        matrix.postTranslate(0, h);
        matrix.postScale(0.5f, 0.5f);
        matrix.postTranslate(0, h / 2f);
        canvas.drawBitmap(frame, matrix, paint);
        // 绘制右下角图像
        matrix.reset();
        matrix.setScale(-1, -1);
        matrix.postTranslate(w, h);
        matrix.postScale(0.5f, 0.5f);
        matrix.postTranslate(w / 2f, h / 2f);
        canvas.drawBitmap(frame, matrix, paint);

        canvas.setBitmap(null);

        return true;
    }
}
