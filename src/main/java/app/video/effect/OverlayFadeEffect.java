/*
 * Draws the frame at the inherited start time with the inherited paint, then the current frame
 * over it at a constant alpha of 100 out of 255, giving a fixed blend of the two. It returns false
 * without drawing if the inherited check fails or either frame cannot be decoded.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 *
 * Fade in/out using two overlapped frames
 */
public class OverlayFadeEffect extends Effect {
    public Paint fadePaint = new Paint();

    public OverlayFadeEffect() {
        fadePaint.setAlpha(100);
    }

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (!super.isVisibleAt(frameBitmap, trackTime, duration)) {
            return false;
        }

        Bitmap secondFrame = layer.decodeFrame(trackTime, true);
        if (secondFrame == null) {
            return false;
        }

        Bitmap firstFrame = layer.decodeFrame(start, false);
        if (firstFrame == null) {
            return false;
        }

        canvas.setBitmap(frameBitmap);
        canvas.drawBitmap(firstFrame, 0, 0, paint);
        canvas.drawBitmap(secondFrame, 0, 0, fadePaint);
        canvas.setBitmap(null);
        return true;
    }
}
