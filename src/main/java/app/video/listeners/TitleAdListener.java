package app.video.listeners;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;

/**
 * Ad listener of the title screen's Create button: once the interstitial closes, the titles are
 * saved and the next interstitial loads.
 */
public class TitleAdListener extends AdListener {
    public final TitleCreateClickListener owner;

    public TitleAdListener(TitleCreateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        owner.activity.showPreviewProgress();
        AdManager.loadInterstitialAds(owner.activity);
    }
}
