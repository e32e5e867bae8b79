package app.lyrical.listeners;

import com.google.android.gms.ads.AdListener;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;

/** Ad listener: continues to the editor with the ImageSelection intent and loads the next ad. */
public class LyricalSelectImagesAdListener extends AdListener {
    public final LyricalActivity.VideoSaveTask task;
    public LyricalSelectImagesAdListener(LyricalActivity.VideoSaveTask task) { this.task = task; }

    /**
     * The image count is the downloaded template's. The next interstitial is requested only after
     * the editor is started.
     */
    @Override public void onAdClosed() {
        Intent intent =
                new Intent(
                        task.activity.getApplicationContext(),
                        ImageSelectionActivity_loveVedioMaker.class);
        intent.putExtra("ImageCount",
                task.video.getImgCount());
        task.activity.startActivity(intent);
        AdManager.loadInterstitialAds(task.activity);
    }

    /**
     * These only call the base; onAdFailedToLoad(int) has an empty body, so that callback never navigates.
     */
    @Override public void onAdLeftApplication() { super.onAdLeftApplication(); }

    @Override public void onAdOpened() { super.onAdOpened(); }

    @Override public void onAdLoaded() { super.onAdLoaded(); }

    @Override public void onAdImpression() { super.onAdImpression(); }

    @Override public void onAdClicked() { super.onAdClicked(); }

    @Override public void onAdFailedToLoad(int code) {}
}
