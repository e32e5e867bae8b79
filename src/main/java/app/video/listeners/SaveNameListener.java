/*
 * Runs the save dialog's name checks once an interstitial closes, then creates the video. An empty
 * name, or one whose .mp4 already exists in AppPaths.videoDir, shows a toast, refocuses the field
 * and stops with the dialog still open. Only a name that passes both checks hides the keyboard,
 * dismisses the save dialog, starts createVideo and requests new interstitials.
 */
package app.video.listeners;

import android.view.WindowManager;
import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.media.AppPaths;
import com.google.android.gms.ads.AdListener;

import java.io.File;

/**
 * Listener set on the interstitial by SaveVideoClick. When the ad closes, it repeats that click's name
 * checks before creating the video.
 */
public class SaveNameListener extends AdListener {
    public final SaveVideoClick saveOwner;

    public SaveNameListener(SaveVideoClick saveVideoClick) {
        this.saveOwner = saveVideoClick;
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdFailedToLoad(int i) {
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdClosed() {
        // Appending "" turns the Editable into a String. For the input "trip", the file checked
        // below is videoDir/trip.mp4.
        this.saveOwner.activity.videoName = this.saveOwner.nameText.getText() + "";
        if (this.saveOwner.activity.videoName.equals("")) {
            Toast.makeText(this.saveOwner.activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
            // Returning here leaves the save dialog open so the name can be corrected and saved
            // again.
            this.saveOwner.nameText.setFocusable(true);
            this.saveOwner.nameText.setSelected(true);
            return;
        }
        File mediaFile = new File(AppPaths.videoDir.getAbsolutePath());
        if (new File(mediaFile, this.saveOwner.activity.videoName + ".mp4").exists()) {
            Toast.makeText(this.saveOwner.activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
            this.saveOwner.nameText.setFocusable(true);
            this.saveOwner.nameText.setSelected(true);
            return;
        }
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.saveOwner.activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.saveOwner.activity).dismiss();
        this.saveOwner.activity.createVideo();
        // Interstitials are requested again after the video is created, so a later save can find a
        // loaded ad.
        AdManager.loadInterstitialAds(this.saveOwner.activity);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
