package app.ads;

import com.google.android.gms.ads.AdListener;

import android.util.Log;

/**
 * Logs under tag "Ads" only; onAdFailedToLoad(int) ignores the error code and AdManager state is never touched.
 */
public final class LoggingAdListener extends AdListener {
    private static final String TAG = "Ads";

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        Log.i(TAG, "onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        Log.i(TAG, "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        Log.i(TAG, "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.i(TAG, "onAdOpened");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
