package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;
import app.video.response.VideoItem;

/** Shows the interstitial if it is loaded; otherwise opens the video preview directly. */
public class LyricalAdGateClickListener implements View.OnClickListener {
    public final LyricalActivity.VideoAdapter owner;
    public final VideoItem item;
    public LyricalAdGateClickListener(LyricalActivity.VideoAdapter owner, VideoItem item) { this.owner = owner; this.item = item; }

    /**
     * The preview opens either from LyricalPreviewAdListener.onAdClosed() or directly in the else branch
     * below.
     */
    @Override public void onClick(View v) {
                    com.google.android.gms.ads.InterstitialAd interstitialAd =
                            AdManager.getInterstitialAd(
                                    owner.activity);

                    if (interstitialAd != null) {
                        interstitialAd.setAdListener(
                                new LyricalPreviewAdListener(this));

                        try {
                            if (interstitialAd.isLoaded()) {

                                try {
                                    // If show() throws, the exception is printed and this click opens
                                    // no preview.
                                    interstitialAd.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Same target as LyricalPreviewAdListener: the original video
                                // URL.
                                owner.activity.openVideoPreview(
                                        item, item.getOriginalVideoUrl());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
    }
}
