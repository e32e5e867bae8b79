/*
 * Copies the current frame onto the output unchanged.
 */
package app.video.effect;

import android.graphics.Bitmap;

/**
 * 直接绘制当前帧
 */
public class PlainFrameEffect extends Effect {

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        // Unlike the other effects here, it skips the inherited visibility check, so it draws
        // whenever a frame decodes.
        Bitmap bitmap = layer.decodeFrame(trackTime, true);
        if (bitmap == null) {
            return false;
        }

        canvas.setBitmap(frameBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.setBitmap(null);
        return true;
    }
}
