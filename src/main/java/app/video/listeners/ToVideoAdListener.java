package app.video.listeners;

import android.app.ProgressDialog;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.ads.AdManager;
import e.k.b.c.b.k.b_2;
import e.k.b.c.b.k.d_2;

/**
 * Rewarded ad listener for the slideshow screen. It reaches the activity through WatchAdClick and
 * then its WatermarkDialogHelper.
 */
public class ToVideoAdListener implements d_2 {
    public final ProgressDialog progressDialog;
    public final WatchAdClick owner;

    public ToVideoAdListener(WatchAdClick watchAdClick, ProgressDialog progressDialog) {
        this.owner = watchAdClick;
        this.progressDialog = progressDialog;
    }

    public void I() {
        this.progressDialog.dismiss();
    }

    public void J() {
        // Shows the ad only when it reports loaded.
        if (ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.owner.activity).isLoaded()) {
            ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.owner.activity).show();
        }
    }

    public void A() {
    }

    public void C() {
    }

    public void c(int i) {
        // Dismisses the loading dialog, then exports exactly as a completed reward does. The ads
        // flag is cleared before exportVideo runs.
        this.progressDialog.dismiss();
        AdManager.adsEnabled = false;
        this.owner.owner.activity.exportVideo();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.owner.owner.activity).cancel();
    }

    public void u() {
    }

    public void a(b_2 rewardItem) {
    }

    public void onRewardedVideoCompleted() {
        // The flag must be cleared before exportVideo so the export sees it as false.
        AdManager.adsEnabled = false;
        this.owner.owner.activity.exportVideo();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.owner.owner.activity).cancel();
    }
}
