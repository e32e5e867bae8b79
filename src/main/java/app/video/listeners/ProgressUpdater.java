/*
 * Polls AppPaths.prepareProgress and shows it in the preparation dialog built by
 * WatermarkDialogClickListener. Each run either writes the value to the bar and two text views as
 * "n%" and "n/100" and posts itself again, or dismisses the dialog once the value is exactly 100.
 */
package app.video.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.media.AppPaths;

public class ProgressUpdater implements Runnable {
    public final TextView countText;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final WatermarkDialogClickListener owner;
    public final Runnable callback;

    /**
     * The views come from the dialog's layout. The percentText argument receives the "n%" text and
     * countText receives the "n/100" text.
     */
    public ProgressUpdater(WatermarkDialogClickListener owner, Runnable callback, ProgressBar progressBar, TextView percentText, TextView countText) {
        this.owner = owner;
        this.callback = callback;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.countText = countText;
    }

    public void run() {
        // When the value reaches 100, the progress dialog is dismissed, callback is removed from
        // progressHandler and the polling stops.
        if (AppPaths.prepareProgress == 100) {
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.owner.activity).dismiss();
            this.owner.activity.progressHandler.removeCallbacks(this.callback);
            return;
        }
        // For a prepareProgress of 42, the bar is set to 42 and the two texts read "42%" and
        // "42/100".
        this.progressBar.setProgress(AppPaths.prepareProgress);
        this.percentText.setText(AppPaths.prepareProgress + "%");
        this.countText.setText(AppPaths.prepareProgress + "/100");
        // Below 100 it reschedules itself on progressHandler to run 500 ms later.
        this.owner.activity.progressHandler.postDelayed(this, 500);
    }
}
