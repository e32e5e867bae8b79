/*
 * Drives the rewarded video offered before a store download. The ad is shown as soon as it loads.
 * Completing the video starts the download, and a failed load dismisses the dialogs and starts the
 * download anyway, so a missing ad never blocks it. Closing the ad only dismisses the watch-ad and
 * progress dialogs.
 */
package app.video.listeners;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.video.model.MediaOption;

import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

/**
 * Handles the events of the rewarded-video ad shown when downloading a theme.
 */
public class RewardAdCallback implements RewardedVideoAdListener {

    public final StoreActivity activity;
    public final ProgressDialog dialog;
    public final MediaOption item;

    public RewardAdCallback(StoreActivity host, ProgressDialog progressDialog, MediaOption downloadItem) {
        this.activity = host;
        this.dialog = progressDialog;
        this.item = downloadItem;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shown only if the StoreActivity's rewarded ad reports itself loaded at this moment.
        if (StoreActivity.getRewardedAd(activity).isLoaded()) {
            StoreActivity.getRewardedAd(activity).show();
        }
    }

    @Override
    public void onRewarded(RewardItem event) { /* no-op */ }

    @Override
    public void onRewardedVideoAdOpened() { /* no-op */ }

    @Override
    public void onRewardedVideoStarted() { /* no-op */ }

    @Override
    public void onRewardedVideoAdLeftApplication() { /* no-op */ }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.watchAdDialog.dismiss();
        dialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int type) {
        activity.watchAdDialog.dismiss();
        dialog.dismiss();
        activity.startDownload(item);
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Starts the download without closing the dialogs; onRewardedVideoAdClosed does that when
        // the user leaves the ad.
        activity.startDownload(item);
    }
}
