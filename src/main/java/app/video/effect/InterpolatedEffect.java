/*
 * Draws nothing itself and reports visibility only through the inherited start-to-end window
 * check. It keeps an accelerate-decelerate interpolator behind a private helper.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class InterpolatedEffect extends Effect {

    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public boolean isVisibleAt(Bitmap bitmap, int ms, int duration) {
        if (!super.isVisibleAt(bitmap, ms, duration)) {
            return false;
        }
        return true;
    }

    private float getInterpolation(float progress) {
        return interpolator.getInterpolation(progress);
    }
}
