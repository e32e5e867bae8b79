/*
 * Ad callback that leads to the magic list after an interstitial. It opens the same
 * LyricalActivity as the lyrical callback and differs only in the template tag, the preference
 * array it sends and the title extra.
 */
package app.video.listeners;

import com.google.android.gms.ads.AdListener;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;
import app.ads.PrefsManager;

/**
 * Callback attached to the interstitial by MagicButtonClickListener. Its onAdClosed() opens the magic
 * category list and preloads the next interstitial.
 */
public class MagicCategoryAction extends AdListener {

    public final MagicButtonClickListener owner;

    public MagicCategoryAction(MagicButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        // Set before the activity starts so the shared static tag reads "magic" when the new
        // screen runs.
        AdManager.templateMode = "magic";

        Intent intent = new Intent(owner.activity, LyricalActivity.class);

        // String concatenation stores the array's String.valueOf form; a null array becomes
        // "null".
        intent.putExtra("array", "" + PrefsManager.getMagicArray());

        intent.putExtra("title", "Magic VideoGetcategory Status");

        owner.activity.startActivity(intent);

        // Queues the next interstitial so a later tap on the button can show one.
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
