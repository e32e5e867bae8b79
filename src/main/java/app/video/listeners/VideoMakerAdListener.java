/*
 * Ad callbacks for the video maker screen. Only onAdClosed does work, and the other overrides are
 * empty or call the base class. Closing the ad passes the current selection to image selection for
 * editing and requests the next interstitial.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.brivodor.progressrcvr.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.ads.AdManager;

/**
 * Ad listener for the video maker. Its onAdClosed() callback stops playback and frame creation, then opens
 * image selection in edit mode.
 */
public class VideoMakerAdListener extends AdListener {

    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public VideoMakerAdListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdClosed() {
        ImageToVideoMakerActivity_loveVedioMaker.getLoadingView(activity).setVisibility(View.GONE);
        // Setting this shared static flag to true undoes what StartImageCreatorRunnable sets
        // before it starts the service.
        MyApplication.stopImageCreation = true;
        activity.application.isEditMode = true;
        // The list is cleared and then refilled, so it holds only the current selection, with
        // nothing left from an earlier edit.
        activity.previousImages.clear();
        activity.previousImages.addAll(ImageToVideoMakerActivity_loveVedioMaker.getSelectedImages(activity));
        activity.playerRunnable.stop();
        Intent intent = new Intent(activity, ImageSelectionActivity_loveVedioMaker.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("extra_from_preview", true);
        // The extra is set to true, and the result comes back to the activity under
        // REQUEST_EDIT_IMAGES.
        activity.startActivityForResult(intent, ImageToVideoMakerActivity_loveVedioMaker.REQUEST_EDIT_IMAGES);
        // An interstitial that has been shown cannot be shown again, so a fresh one is requested.
        AdManager.loadInterstitialAds(activity);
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
