/*
 * Stores each loaded native ad in AppConfig.nativeAd, replacing the ad held before.
 */
package app.ui.misc;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class ConfigNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        AppConfig.nativeAd = ad;
    }
}
