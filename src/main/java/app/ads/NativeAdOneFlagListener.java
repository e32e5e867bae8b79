/*
 * Relays native ad events from the Google Mobile Ads SDK into the static flag AdManager.loading,
 * which NativeAdPreloadFlagListener writes as well. The remaining overrides only call super.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

import android.util.Log;

/**
 * Keeps AdManager.loading in step: true after onAdLoaded(), false after onAdLeftApplication() and
 * after onAdFailedToLoad(int), which also logs the code.
 */
public final class NativeAdOneFlagListener extends AdListener {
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
        AdManager.loading = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The flag turns true only once an ad has arrived, so it marks a loaded ad rather than a
        // request in progress.
        AdManager.loading = true;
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
        // Unlike the other overrides, this one does not call super; the error code is logged at
        // info level under the tag onAdFailedToLoad.
        Log.i("onAdFailedToLoad",""+i);
        AdManager.loading = false;
    }
}
