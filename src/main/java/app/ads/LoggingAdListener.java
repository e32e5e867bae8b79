package app.ads;

import android.util.Log;

/**
 * Logs under tag "Ads" only; a(int) ignores the error code and AdManager state is never touched.
 */
public final class LoggingAdListener extends e.k.b.c.b.b_2 {
    private static final String TAG = "Ads";

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
        Log.i(TAG, "onAdClosed");
    }

    @Override
    public void c() {
        Log.i(TAG, "onAdLeftApplication");
    }

    @Override
    public void d() {
        Log.i(TAG, "onAdLoaded");
    }

    @Override
    public void e() {
        Log.i(TAG, "onAdOpened");
    }

    @Override
    public void p() {
        super.p();
    }
}
