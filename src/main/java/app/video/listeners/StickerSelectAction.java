/*
 * Closing the ad is the only path in this class to the sticker picker. Before the picker opens,
 * the editor's panels and text field are hidden and the toolbar is refreshed. The picker's result
 * comes back to the editor under request code 99.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;
import app.util.ActivityUtils;

/**
 * Callback attached to an interstitial. When the ad closes, it closes every editor panel and opens the sticker
 * picker. The other overrides only pass through to the superclass.
 */
public class StickerSelectAction extends AdListener {

    public final ImageEditorActivity_loveVedioMaker editor;

    public StickerSelectAction(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void onAdClosed() {
        ImageEditorActivity_loveVedioMaker activity = editor;

        activity.toolPanel.setVisibility(View.GONE);

        activity.subToolPanel.setVisibility(View.GONE);

        activity.textInput.setVisibility(View.GONE);

        // resetState runs after the panels are hidden and before refreshToolbar, so the toolbar is
        // redrawn from the reset state.
        ActivityUtils.resetState(activity);

        activity.refreshToolbar();

        activity.textToolPanel.setVisibility(View.GONE);

        Intent what = new Intent(activity, StickerActivity_loveVedioMaker.class);

        // The editor receives the picker's result under request code 99, so any code that matches
        // results must use the same number.
        activity.startActivityForResult(what, 99);

        // Loads the next interstitial after launching the picker so a later sticker tap can show
        // one.
        AdManager.loadInterstitialAds(activity);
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
