/*
 * Keeps the target bitmap, its size and a duration in ms for subclasses that draw by progress.
 */
package image.drawable;

import android.graphics.Bitmap;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Base for timed drawables: {@link #advance(int, int)} turns the elapsed time into a
 * progress that is passed to {@link #applyProgress(float)}.
 */
public abstract class DrawableBase {

    public Bitmap bitmap;
    public Interpolator interpolator = new LinearInterpolator();
    public int width;
    public int height;
    public int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * A null bitmap throws here, because its size is read straight away.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean advance(int ms, int duration) {
        // This divides by the field, not the duration parameter. ms 750 over 1000 gives 0.75 and
        // returns false, while ms 1500 clamps to 1.0 and returns true. Negative ms is not clamped.
        float progress = (float) ms / this.duration;
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        applyProgress(interpolator.getInterpolation(progress));
        return progress >= 1.0f;
    }

    public void reset() {
    }

    public void onFinish() {
    }

    public abstract void applyProgress(float progress);
}
