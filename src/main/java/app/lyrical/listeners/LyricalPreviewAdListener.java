/*
 * LyricalAdGateClickListener attaches this before it shows an interstitial. When the ad closes,
 * the preview opens for the clicked item's original video URL, and then a fresh interstitial is
 * requested.
 */
package app.lyrical.listeners;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;

/** Ad listener: opens the video preview and loads the next ad. */
public class LyricalPreviewAdListener extends AdListener {
    public final LyricalAdGateClickListener clickListener;
    public LyricalPreviewAdListener(LyricalAdGateClickListener clickListener) { this.clickListener = clickListener; }

    @Override public void onAdClosed() {
        clickListener.owner.activity.openVideoPreview(clickListener.item, clickListener.item.getOriginalVideoUrl());
        AdManager.loadInterstitialAds(clickListener.owner.activity);
    }

    @Override public void onAdLeftApplication() { super.onAdLeftApplication(); }

    @Override public void onAdOpened() { super.onAdOpened(); }

    @Override public void onAdLoaded() { super.onAdLoaded(); }

    @Override public void onAdImpression() { super.onAdImpression(); }

    @Override public void onAdClicked() { super.onAdClicked(); }

    /**
     * A failed load does nothing here, so this listener opens no preview in that case.
     */
    @Override public void onAdFailedToLoad(int code) {}
}
