/*
 * Reacts to the interstitial ad shown from the edit screen. When the user closes the ad, it opens
 * the video maker screen from the edit activity and asks AdManager to load fresh ads for the next
 * show. The other ad callbacks keep the base behaviour.
 */
package app.video.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Opens the video maker screen once the interstitial ad is closed and
 * loads the next ads.
 */
public class AdCloseListener extends AdListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public AdCloseListener(ImageEditActivity_loveVedioMaker hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity,
                ImageToVideoMakerActivity_loveVedioMaker.class));
        AdManager.loadFacebookInterstitial(activity);
        AdManager.loadInterstitialAds(activity);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * A failed load does nothing here, so in that case this listener never opens the maker screen.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) { /* no-op */ }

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
