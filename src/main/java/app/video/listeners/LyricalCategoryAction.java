/*
 * Ad callback that takes the user on to the lyrical list after an interstitial. Only onAdClosed
 * does work. What it passes travels in intent extras and in the static AdManager.templateMode that
 * other code shares.
 */
package app.video.listeners;

import com.google.android.gms.ads.AdListener;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;
import app.ads.PrefsManager;

/**
 * Callback attached to the interstitial by LyricalButtonClickListener. Its onAdClosed() opens the lyrical
 * category list and preloads the next interstitial.
 */
public class LyricalCategoryAction extends AdListener {

    public final LyricalButtonClickListener owner;

    public LyricalCategoryAction(LyricalButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        // templateMode is static and shared, so it is set before startActivity to hold "lyrical"
        // by the time the new screen runs.
        AdManager.templateMode = "lyrical";

        Intent intent = new Intent(owner.activity, LyricalActivity.class);

        // Concatenating with "" stores the array's String.valueOf form, and a null array becomes
        // the text "null".
        intent.putExtra("array", "" + PrefsManager.getVideoArray());

        intent.putExtra("title", "Lyrical Status VideoGetcategory");

        owner.activity.startActivity(intent);

        // Starts the next load after the list is opened so a later click can find an ad ready.
        AdManager.loadInterstitialAds(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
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
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

}
