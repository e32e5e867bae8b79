/*
 * Receives a loaded unified native ad, stores it in AdManager.nativeAd, then inflates an ad view,
 * fills it through AdManager.populateNativeAdView and places it in the given container. The
 * compact flag selects between two branches that inflate the same layout and fill it the same way.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final boolean compact;
    public final Activity activity;
    public final LinearLayout container;



    public NativeAdLoadedListener(boolean compact, Activity activity, LinearLayout container) {

        this.compact = compact;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

        // Stored first because populateNativeAdView is given AdManager.nativeAd, not the
        // parameter.
        AdManager.nativeAd = ad;

        if (this.compact) {
            try {
                @SuppressLint("InflateParams")
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_one, null);
                adView.isHardwareAccelerated();
                AdManager.populateNativeAdView(AdManager.nativeAd, adView);
                // Removing the old views first keeps exactly one ad view in the container after
                // each load.
                container.removeAllViews();
                container.addView(adView);

            } catch (Exception e) {
                // Any failure in inflating, casting or populating is printed and swallowed; if it
                // happens before removeAllViews, the previous content stays visible.
                e.printStackTrace();
            }
        } else {
            try {
                @SuppressLint("InflateParams")
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_one, null);
                adView.isHardwareAccelerated();
                AdManager.populateNativeAdView(AdManager.nativeAd, adView);
                container.removeAllViews();
                container.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
