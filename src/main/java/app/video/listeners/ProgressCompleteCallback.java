/*
 * Listens to an AdMob ad on the progress screen, and only the ad closing drives anything. On close
 * it clears the shared AdState.isShowing flag and marks the app as having created a video. It then
 * opens the player activity with the stored path and loads the next interstitial. The other
 * callbacks add nothing beyond the base class.
 */
package app.video.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ProgressActivity_loveVedioMaker;

import app.ads.AdManager;
import app.util.ActivityStarter;
import app.util.AdState;

public class ProgressCompleteCallback extends AdListener {
    public final ProgressActivity_loveVedioMaker activity;
    public final String path;

    public ProgressCompleteCallback(ProgressActivity_loveVedioMaker activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onAdClosed() {
        AdState.isShowing = false;
        Intent intent = new Intent(activity, ActivityVideoPlay_loveVedioMaker.class);
        // With NEW_TASK plus CLEAR_TOP, if a player activity already sits in the task, the
        // activities above it are cleared instead of a second player being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("android.intent.extra.TEXT", this.path);
        intent.putExtra("KEY", "FromProgress");
        // Set before the start call, so the player is launched with isVideoCreated already true.
        ProgressActivity_loveVedioMaker.getApp(activity).isVideoCreated = true;
        ActivityStarter.start(this.activity, intent);
        AdManager.loadInterstitialAds(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
