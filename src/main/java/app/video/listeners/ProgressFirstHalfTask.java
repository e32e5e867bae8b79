/*
 * Scales progress by a quarter before passing it to animateProgress, so 0–100 lands on 0–25; for
 * example, 40 becomes 40 × 25 / 100 = 10.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ProgressActivity_loveVedioMaker;

public class ProgressFirstHalfTask implements Runnable {
    public final ProgressActivity_loveVedioMaker activity;
    public final float progress;

    public ProgressFirstHalfTask(ProgressActivity_loveVedioMaker activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.animateProgress((progress * 25.0f) / 100.0f);
    }
}
