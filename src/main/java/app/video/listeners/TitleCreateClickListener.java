/*
 * Cancels the activity's dialog, then tries to show an AdMob interstitial before the title
 * preview. TitleAdListener is given this listener and reacts to the ad, and if no ad is loaded the
 * preview progress starts at once. When AdManager returns no ad object at all, nothing happens
 * after the dialog is cancelled.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

import com.google.android.gms.ads.InterstitialAd;

import app.ads.AdManager;

public class TitleCreateClickListener implements View.OnClickListener {
    public final AddTitleActivity_loveVedioMaker activity;

    public TitleCreateClickListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTitleActivity_loveVedioMaker.getDialog(activity).cancel();
        InterstitialAd adMobInterstitial2 = AdManager.getInterstitialAd(activity);

        if (adMobInterstitial2 != null) {
            // TitleAdListener is attached before isLoaded() is checked or show() is called.
            adMobInterstitial2.setAdListener(new TitleAdListener(this));
            // show() has its own catch; this outer catch covers exceptions from isLoaded() and
            // showPreviewProgress().
            try {
                // When isLoaded() is false, the preview progress starts here at once.
                if (adMobInterstitial2.isLoaded()) {
                    try {
                        adMobInterstitial2.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showPreviewProgress();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
