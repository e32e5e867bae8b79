/*
 * Blends the current frame with the one 150 ms earlier: the earlier frame is drawn with the
 * inherited paint and the current one is laid over it at alpha 100 of 255. It returns false
 * without drawing when the inherited check fails or either lookup yields null.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class CrossFadeEffect extends Effect {
    public Paint fadePaint = new Paint();

    public CrossFadeEffect() {
        fadePaint.setAlpha(100);
    }

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (super.isVisibleAt(frameBitmap, trackTime, duration)) {
            int fadeInDuration = 150;
            Bitmap bitmap = layer.decodeFrame(trackTime, true);

            if (bitmap == null) {
                return false;
            }

            // Clamped at zero, so trackTime 100 gives pts1 0 and trackTime 400 gives 250.
            int pts1 = trackTime - fadeInDuration < 0 ? 0 : trackTime - fadeInDuration;
            Bitmap firstFrame = layer.decodeFrame(pts1, false);

            if (firstFrame == null) {
                return false;
            }

            canvas.setBitmap(frameBitmap);
            // If both lookups return the same Bitmap object, it is drawn once with no translucent
            // overlay.
            if (firstFrame == bitmap) {
                canvas.drawBitmap(firstFrame, 0, 0, paint);
            } else {
                canvas.drawBitmap(firstFrame, 0, 0, paint);
                canvas.drawBitmap(bitmap, 0, 0, fadePaint);
            }
            canvas.setBitmap(null);

            return true;
        }

        return false;
    }
}
