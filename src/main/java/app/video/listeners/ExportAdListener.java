package app.video.listeners;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;

/**
 * Listener set on the interstitial by ExportClickListener: once the ad is closed, the export goes
 * on to the next screen and the next ads are loaded.
 */
public class ExportAdListener extends AdListener {
    public final ExportClickListener click;

    public ExportAdListener(ExportClickListener click) {
        this.click = click;
    }

    @Override
    public void onAdClosed() {
        click.activity.openNextScreen();
        AdManager.loadInterstitialAds(click.activity);
    }
}
