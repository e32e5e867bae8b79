/*
 * Used while a VideoDownloadTask waits for an interstitial. Closing the ad shares the file at the
 * task's finalPath through the activity, hides the task's button row, shows its download icon and
 * requests the next interstitial. Every value it reads lives on the task, so finalPath must be set
 * before the ad closes.
 */
package app.lyrical.listeners;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;

import java.io.File;

/** Ad listener: shares the saved file, swaps the progress view for the thumbnail and loads the next ad. */
public class LyricalShareAdListener extends AdListener {
    public final LyricalActivity.VideoDownloadTask task;
    public LyricalShareAdListener(LyricalActivity.VideoDownloadTask task) { this.task = task; }

    @Override public void onAdClosed() {
        task.activity.shareVideo(new File(task.finalPath));
                    task.lv_videoviewbtns.setVisibility(View.GONE);
                    task.iv_download.setVisibility(View.VISIBLE);
                    AdManager.loadInterstitialAds(task.activity);
    }

    @Override public void onAdLeftApplication() { super.onAdLeftApplication(); }

    @Override public void onAdOpened() { super.onAdOpened(); }

    @Override public void onAdLoaded() { super.onAdLoaded(); }

    @Override public void onAdImpression() { super.onAdImpression(); }

    @Override public void onAdClicked() { super.onAdClicked(); }

    /**
     * A failed load runs nothing here, so this listener does not share the file in that case.
     */
    @Override public void onAdFailedToLoad(int code) {}
}
