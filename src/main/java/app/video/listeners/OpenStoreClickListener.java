package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

import app.ads.AdManager;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Opens the store. When isLoaded() reports true, it calls show() instead of opening the store directly.
 */
public class OpenStoreClickListener implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public OpenStoreClickListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        InterstitialAd interstitialGoogle = AdManager.getInterstitialAd(this.activity);
        if (interstitialGoogle != null) {
            // The listener is attached before isLoaded() is checked, so it is already in place whenever
            // show() is called.
            interstitialGoogle.setAdListener(new StoreOpenListener(this));
            try {
                if (interstitialGoogle.isLoaded()) {
                    try {
                        interstitialGoogle.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When isLoaded() is false, the store opens at once with the same request code, 2002,
                    // that StoreOpenListener uses.
                    this.activity.startActivityForResult(new Intent(this.activity, StoreActivity.class), ImageToVideoMakerActivity_loveVedioMaker.REQUEST_STORE);
                }
            } catch (Exception e2) {
                // Any failure is only printed, and the click then does nothing further.
                e2.printStackTrace();
            }
        }
    }
}
