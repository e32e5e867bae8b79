package core.slideshow.task;

import com.brivodor.service.CreateVideoService;

import app.common.progress.ProgressListener;

/**
 * Hands the encoded time, as a percentage of the video's length, to the progress listener.
 */
public class ProgressRunnable implements Runnable {
    public final CreateVideoService service;
    public final float seconds;

    public ProgressRunnable(CreateVideoService service, float seconds) {
        this.service = service;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        ProgressListener listener = service.app.getProgressListener();
        if (listener != null) {
            listener.onSecondHalfProgress(Math.min(100.0F, seconds * 100.0F / service.totalSeconds));
        }
    }
}
