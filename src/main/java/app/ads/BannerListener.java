package app.ads;

import com.google.android.gms.ads.AdListener;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows bannerContainer in onAdLoaded() and hides it with GONE in onAdFailedToLoad(int), so a
 * failure frees its space; onAdLeftApplication() and onAdClicked() only log.
 */
public final class BannerListener extends AdListener {
    public final LinearLayout bannerContainer;

    public BannerListener(LinearLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdClosed() {


    }

    @Override
    public void onAdFailedToLoad(int i) {

        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("checkAds", "LeftApp");
    }

    @Override
    public void onAdLoaded() {

        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }


    @Override
    public void onAdClicked() {
        Log.d("checkAds", "LeftApp");
    }
}
