/*
 * Listener for a banner ad load that, once the load succeeds, asks AdManager to show a native ad
 * in the stored container when showBanner is set. Every other callback either defers to AdListener
 * or only logs, so this class never hides or clears the container.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Its own onAdLoaded() shows a native ad in container, and only while showBanner is true.
 */
public final class BannerLoadListener extends AdListener {
    public final boolean showBanner;
    public final Activity activity;
    public final LinearLayout container;

    public BannerLoadListener(boolean showBanner, Activity activity, LinearLayout container) {
        this.showBanner = showBanner;
        this.activity = activity;
        this.container = container;
    }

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
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // showBanner is fixed at construction, so one instance either always or never triggers the
        // native ad; the final true argument is passed through to AdManager.showNativeAd
        // unchanged.
        if (this.showBanner)
            AdManager.showNativeAd(activity, container, true);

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
        // Only the numeric error code is logged, under the tag "onAdFailedToLoad"; the container
        // is left as it was.
        Log.i("onAdFailedToLoad",""+i);
    }
}
