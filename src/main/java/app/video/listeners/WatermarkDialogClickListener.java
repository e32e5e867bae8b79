/*
 * Decides what the slideshow screen's export button does. When AppPaths.imagesReady is set, it
 * checks free storage, pauses playback and builds the watermark dialog, whose Watch and Export
 * buttons hand off to WatchAdClick and ExportVideoClick. Otherwise it shows a preparation dialog
 * that ProgressUpdater refreshes every 500 ms. Both dialogs are stored on the activity through
 * static setters, so other listeners reach them with the matching getters.
 */
package app.video.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.media.AppPaths;

/**
 * Click handler that shows the watermark choice dialog, or a preparation progress dialog while the
 * images are not ready. LoadingProgressRunnable also drives it through the static helpers.
 */
public class WatermarkDialogClickListener implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public WatermarkDialogClickListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    /**
     * Static entry point so that LoadingProgressRunnable can reach the private postProgressCheck.
     */
    public static void runProgressCheck(WatermarkDialogClickListener listener) {
        listener.postProgressCheck();
    }

    /**
     * Static entry point so that LoadingProgressRunnable can reach the private showWatermarkOrExport.
     */
    public static void runWatermarkCheck(WatermarkDialogClickListener listener) {
        listener.showWatermarkOrExport();
    }

    /**
     * Builds a fresh, cancellable preparation dialog, stores it on the activity and starts a
     * ProgressUpdater on the activity's progressHandler. Any exception during setup is printed and
     * swallowed, which can leave the dialog unshown.
     */
    private void showProgressDialog() {
        try {
            // The new Dialog replaces whatever the activity held, so getProgressDialog returns
            // this one from here on, and it is the one ProgressUpdater dismisses at 100.
            ImageToVideoMakerActivity_loveVedioMaker.setProgressDialog(this.activity, new Dialog(this.activity));
            // requestWindowFeature must come before setContentView, because Android rejects window
            // features once content has been added.
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).setContentView(R.layout.alert_dialog_progress_custom);
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).setCancelable(true);
            // The attributes are copied from the window and then overridden, so only width, height
            // and gravity change: full width, the height of the content, and centred.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).getWindow().setAttributes(layoutParams);
            TextView headingTextView = (TextView) ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).findViewById(R.id.txt_dia);
            TextView countTextView = (TextView) ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).findViewById(R.id.txtCount);
            TextView textCountTextView = (TextView) ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).findViewById(R.id.txtCountOutOf100);
            headingTextView.setText("Please wait! Making things ready for you.");
            ProgressBar progressBar = (ProgressBar) ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).findViewById(R.id.progress_bar);
            LinearLayout nativeLinear = (LinearLayout) ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).findViewById(R.id.nativeLinear);
            // The native ad is shown only when the dialog_hide string resource equals "yes"; any
            // other value skips it.
            if (this.activity.getResources().getString(R.string.dialog_hide).equals("yes")) {
                AdManager.showNativeAd(this.activity, nativeLinear, true);
            }
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).show();
            // The updater's first run is 500 ms after the dialog is shown. It then keeps reposting
            // itself every 500 ms until prepareProgress equals 100.
            ProgressUpdater progressUpdater = new ProgressUpdater(this, null, progressBar, countTextView, textCountTextView);
            this.activity.progressHandler.postDelayed(progressUpdater, 500);
            ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(this.activity).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        showWatermarkOrExport();
    }

    /**
     * Schedules one LoadingProgressRunnable tick 500 ms ahead, on a new Handler tied to the calling
     * thread's looper.
     */
    private void postProgressCheck() {
        new Handler().postDelayed(new LoadingProgressRunnable(this), 500);
    }

    /**
     * Chooses between the watermark dialog and the preparation dialog based on
     * AppPaths.imagesReady. It is reached from a click, or from LoadingProgressRunnable once
     * loading progress hits 100.
     */
    private void showWatermarkOrExport() {
        if (AppPaths.imagesReady) {
            // Free storage of 100 or less, in whatever unit getFreeStorage reports, shows the
            // low-storage dialog instead and skips pausing playback. For example, 100 stops here
            // and 101 continues.
            if (ImageToVideoMakerActivity_loveVedioMaker.getFreeStorage() <= 100) {
                this.activity.showLowStorageDialog();
                return;
            }
            // Playback is paused before the dialog appears, and nothing in this method resumes it.
            this.activity.playerRunnable.pause();
            // The dialog is stored on the activity because ExportVideoClick and ToVideoAdListener
            // cancel it through getWatermarkDialog.
            ImageToVideoMakerActivity_loveVedioMaker.setWatermarkDialog(this.activity, new Dialog(this.activity));
            ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
            ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).setContentView(R.layout.alert_dialog_custom);
            // The dialog is not cancellable, so the back key does not close it; the Watch and
            // Export paths cancel it when they export.
            ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).setCancelable(false);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).getWindow().setAttributes(layoutParams);
            TextView headingLabel = (TextView) ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).findViewById(R.id.txt_dia);
            TextView cancelTextview = (TextView) ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).findViewById(R.id.txt_msg);
            headingLabel.setText("Remove Watermark?");
            cancelTextview.setText("Watch VideoGetcategory to remove watermark from video.");
            cancelTextview.setVisibility(View.VISIBLE);
            Button yesButton = (Button) ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).findViewById(R.id.btn_yes);
            Button noButton = (Button) ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).findViewById(R.id.btn_no);
            // The layout's yes and no buttons are relabelled: yes becomes Watch, for the rewarded
            // ad, and no becomes Export, for exporting right away.
            yesButton.setText("Watch");
            noButton.setText("Export");
            yesButton.setOnClickListener(new WatchAdClick(this));
            noButton.setOnClickListener(new ExportVideoClick(this));
            LinearLayout nativeLinear = (LinearLayout) ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).findViewById(R.id.nativeLinear);
            if (this.activity.getResources().getString(R.string.dialog_hide).equals("yes")) {
                AdManager.showNativeAd(this.activity, nativeLinear, true);
            }
            // show is skipped while the activity is finishing, since showing a dialog on a
            // finishing activity can fail with a window token error.
            if (!this.activity.isFinishing()) {
                ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.activity).show();
                return;
            }
            return;
        }
        showProgressDialog();
    }
}
