/*
 * Runs one polling tick that copies AppPaths.progress onto the activity's static loading bar.
 * Below 100 it schedules the next tick through runProgressCheck, 500 ms later. At 100 or above it
 * stops polling and hands off to runWatermarkCheck, which shows either the watermark dialog or the
 * preparation dialog.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.media.AppPaths;

public class LoadingProgressRunnable implements Runnable {
    public final WatermarkDialogClickListener owner;

    public LoadingProgressRunnable(WatermarkDialogClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        if (AppPaths.progress < 100) {
            // The bar is made determinate with a max of 100, so AppPaths.progress reads directly as a
            // percentage.
            ImageToVideoMakerActivity_loveVedioMaker.loadingProgressBar.setIndeterminate(false);
            ImageToVideoMakerActivity_loveVedioMaker.loadingProgressBar.setMax(100);
            ImageToVideoMakerActivity_loveVedioMaker.loadingProgressBar.setProgress(AppPaths.progress);
            WatermarkDialogClickListener.runProgressCheck(this.owner);
            return;
        }
        WatermarkDialogClickListener.runWatermarkCheck(this.owner);
    }
}
