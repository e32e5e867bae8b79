/*
 * Follows the same rewarded flow as RewardDialogListener, but for the slideshow screen's watermark
 * dialog. The ad is shown once loaded, closing it dismisses only the loading dialog, and a
 * completed video or a load failure exports with AdManager.adsEnabled false and cancels the
 * watermark dialog.
 */
package app.video.listeners;

import android.app.ProgressDialog;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.ads.AdManager;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Rewarded ad listener for the slideshow screen. It reaches the activity through WatchAdClick and
 * then its WatermarkDialogClickListener.
 */
public class ToVideoAdListener implements RewardedVideoAdListener {
    public final ProgressDialog progressDialog;
    public final WatchAdClick owner;

    public ToVideoAdListener(WatchAdClick watchAdClick, ProgressDialog progressDialog) {
        this.owner = watchAdClick;
        this.progressDialog = progressDialog;
    }

    public void onRewardedVideoAdClosed() {
        this.progressDialog.dismiss();
    }

    public void onRewardedVideoAdLoaded() {
        // owner.owner is the WatchAdClick and then its WatermarkDialogClickListener. The instance
        // checked is the one WatchAdClick stored on the activity before loading.
        if (ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.owner.activity).isLoaded()) {
            ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.owner.activity).show();
        }
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
        this.progressDialog.dismiss();
        // The flag is set before exportVideo is called, in the same order as in
        // onRewardedVideoCompleted.
        AdManager.adsEnabled = false;
        this.owner.owner.activity.exportVideo();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.owner.owner.activity).cancel();
    }

    public void onRewardedVideoAdOpened() {
    }

    /**
     * onRewarded does nothing; the export is tied to onRewardedVideoCompleted instead.
     */
    public void onRewarded(RewardItem rewardItem) {
    }

    public void onRewardedVideoCompleted() {
        AdManager.adsEnabled = false;
        this.owner.owner.activity.exportVideo();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.owner.owner.activity).cancel();
    }
}
