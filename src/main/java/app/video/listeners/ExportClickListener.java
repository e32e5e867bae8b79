/*
 * Handles the export click on the edit screen. Without a template path, it tries to show an
 * interstitial first and otherwise opens the next screen straight away.
 */
package app.video.listeners;

import android.view.View;

import app.ads.AdManager;
import com.google.android.gms.ads.InterstitialAd;
import app.ui.misc.AppConfig;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

/**
 * Shows an interstitial ad if one is loaded, otherwise proceeds directly.
 */
public class ExportClickListener implements View.OnClickListener {

    public final ImageEditActivity_loveVedioMaker activity;

    public ExportClickListener(ImageEditActivity_loveVedioMaker hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        // When templatePath is set, the ad is skipped and the next screen opens at once.
        if (AppConfig.templatePath == null) {
            InterstitialAd interstitial = AdManager.getInterstitialAd(activity);
            // If AdManager returns no interstitial, nothing further happens on this click.
            if (interstitial != null) {
                // The ad listener is attached before show, so the ad's callbacks reach
                // ExportAdListener.
                interstitial.setAdListener(new ExportAdListener(this));
                try {
                    if (interstitial.isLoaded()) {
                        try {
                            interstitial.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no loaded ad, the loading dialog is hidden and the user moves on
                        // without waiting.
                        AdManager.hideLoadingDialog();
                        activity.openNextScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.openNextScreen();
        }
    }
}
