/*
 * Updates the shared flag AppConfig.adReady from the ad callbacks of each request made in
 * AppConfig.loadNativeAd.
 */
package app.ui.misc;

import com.google.android.gms.ads.AdListener;

import android.util.Log;

/**
 * Only onAdLeftApplication() and onAdFailedToLoad(int) clear AppConfig.adReady, and only
 * onAdLoaded() sets it. The other overrides just call super.
 */
public final class AdEventListener extends AdListener {

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Leaving the app through an ad marks the loaded ad as no longer ready.
        AppConfig.adReady = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AppConfig.adReady = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code is logged as text; unlike the other overrides, super is not called here.
        Log.i("onAdFailedToLoad", i + "");
        AppConfig.adReady = false;


    }
}
