/*
 * Opens StoreActivity for a result with REQUEST_STORE after the interstitial shown by
 * OpenStoreClickListener closes, then requests fresh interstitials through AdManager. Load
 * failures are ignored, so when no ad loads, this listener opens nothing and the click's own
 * isLoaded check is what reaches the store.
 */
package app.video.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;

/**
 * Listener set on the interstitial by OpenStoreClickListener. Only onAdClosed() has its own behaviour; the other
 * methods defer to the base class or do nothing.
 */
public class StoreOpenListener extends AdListener {
    public final OpenStoreClickListener outer;

    public StoreOpenListener(OpenStoreClickListener click) {
        this.outer = click;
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
        this.outer.activity.startActivityForResult(new Intent(this.outer.activity, StoreActivity.class), ImageToVideoMakerActivity_loveVedioMaker.REQUEST_STORE);
        // The new load is requested after the store is launched, so a later store click can find a
        // loaded ad.
        AdManager.loadInterstitialAds(this.outer.activity);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
