/*
 * Shows render progress from the shared AppPaths.progress value in the edit activity's static
 * progress dialog, and calls finishRendering once progress reaches 100.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.media.AppPaths;

/**
 * Displays render progress and hands over to the activity once rendering is complete.
 */
public class ProgressRunnable implements Runnable {

    public final ImageEditActivity_loveVedioMaker activity;

    public ProgressRunnable(ImageEditActivity_loveVedioMaker hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void run() {
        // Below 100, the dialog becomes a determinate bar from 0 to 100 (progress 42 shows 42 of
        // 100), and postProgressUpdate is called for the next step.
        if (AppPaths.progress < 100) {
            ImageEditActivity_loveVedioMaker.progressDialog.setIndeterminate(false);
            ImageEditActivity_loveVedioMaker.progressDialog.setMax(100);
            ImageEditActivity_loveVedioMaker.progressDialog.setProgress(AppPaths.progress);
            ImageEditActivity_loveVedioMaker.postProgressUpdate(activity);
        } else {
            ImageEditActivity_loveVedioMaker.finishRendering(activity);
        }
    }
}
