/*
 * Rewarded ad callbacks for the edit screen's export flow, started by ExportAdClick. The ad is
 * shown as soon as it loads. Finishing the video and failing to load both export with
 * AdManager.adsEnabled set to false and cancel the watermark dialog, while closing the ad only
 * dismisses the loading dialog.
 */
package app.video.listeners;

import android.app.ProgressDialog;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.ads.AdManager;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardDialogListener implements RewardedVideoAdListener {
    public final ProgressDialog progressDialog;
    public final ExportAdClick outer;

    public RewardDialogListener(ExportAdClick exportAdClick, ProgressDialog progressDialog) {
        this.outer = exportAdClick;
        this.progressDialog = progressDialog;
    }

    public void onRewardedVideoAdClosed() {
        this.progressDialog.dismiss();
    }

    public void onRewardedVideoAdLoaded() {
        // isLoaded is checked again on the instance stored in the activity, which is reached
        // through the click's activity field.
        if (ImageEditActivity_loveVedioMaker.getRewardedAd(this.outer.activity).isLoaded()) {
            ImageEditActivity_loveVedioMaker.getRewardedAd(this.outer.activity).show();
        }
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
    }

    /**
     * A failed load dismisses the loading dialog and exports just as a completed video does, so
     * the flow still ends in an export when no ad is available.
     */
    public void onRewardedVideoAdFailedToLoad(int i) {
        this.progressDialog.dismiss();
        AdManager.adsEnabled = false;
        this.outer.activity.exportVideo();
        ImageEditActivity_loveVedioMaker.getWatermarkDialog(this.outer.activity).cancel();
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewarded(RewardItem rewardItem) {
    }

    public void onRewardedVideoCompleted() {
        AdManager.adsEnabled = false;
        this.outer.activity.exportVideo();
        ImageEditActivity_loveVedioMaker.getWatermarkDialog(this.outer.activity).cancel();
    }
}
