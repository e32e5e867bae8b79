/*
 * Maps progress onto the 25–100 range before calling animateProgress, picking up where the
 * first-half task stops; for example, 40 becomes 25 + 40 × 75 / 100 = 55, and 100 gives 100.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ProgressActivity_loveVedioMaker;

public class ProgressSecondHalfTask implements Runnable {
    public final ProgressActivity_loveVedioMaker activity;
    public final float progress;

    public ProgressSecondHalfTask(ProgressActivity_loveVedioMaker activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {

        activity.animateProgress(25.0f + ((progress * 75.0f) / 100.0f));
    }
}
