/*
 * Composites three layers onto the target. The supplied ScaledBlur draws first, then the frame is
 * drawn at half size on the left and mirrored at half size on the right, both vertically centred.
 * copyRange is overridden because this class has no no-argument constructor for the base copy, and
 * the copy shares the same ScaledBlur.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import media.frame.processing.ScaledBlur;

public class ReflectEffect extends Effect {

    public Matrix matrix = new Matrix();
    public ScaledBlur effect;

    public ReflectEffect(ScaledBlur blurEffect) {
        this.effect = blurEffect;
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
        canvas.setBitmap(bitmap);
        int w2 = bitmap.getWidth(), h2 = bitmap.getHeight();
        effect.draw(canvas, w2, h2, source, ms, duration);
        matrix.reset();
        // For a point (x, y), the chain gives (w2 - x/2, y/2 + h2/4). With a source the target's
        // size, x 0 lands at w2 and x w2 at w2/2, so the mirror fills the right half.
        matrix.setScale(-1, 1);
        matrix.postTranslate(w2, 0);
        matrix.postScale(0.5f, 0.5f);
        matrix.postTranslate(w2 / 2f, h2 / 4f);
        canvas.drawBitmap(source, matrix, paint);

        matrix.reset();
        // Maps (x, y) to (x/2, y/2 + h2/4), which puts the unmirrored copy in the left half at the
        // same height.
        matrix.setScale(0.5f, 0.5f);
        matrix.postTranslate(0, h2 / 4f);
        canvas.drawBitmap(source, matrix, paint);

        canvas.setBitmap(null);
        return true;
    }

    @Override
    public Effect copyRange(int start, int end) {
        Effect ret = new ReflectEffect(effect);
        ret.setStart(start);
        ret.setEnd(end);
        ret.setLayer(layer);
        return ret;
    }


}
