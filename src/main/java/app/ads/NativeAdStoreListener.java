package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Only stores the ad in AdManager.nativeAd; nothing is displayed.
 */
public final class NativeAdStoreListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

        AdManager.nativeAd = ad;
    }
}
