/*
 * Watch button of the slideshow's watermark dialog. Each click stores a rewarded ad instance on
 * the activity, starts loading the ad unit from PrefsManager.getRVideo, and shows a "Loading
 * Ads..." dialog that back presses and outside touches cannot close. It then attaches
 * ToVideoAdListener, which shows the ad and dismisses that dialog.
 */
package app.video.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.ads.PrefsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class WatchAdClick implements View.OnClickListener {
    public final WatermarkDialogClickListener owner;

    public WatchAdClick(WatermarkDialogClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ImageToVideoMakerActivity_loveVedioMaker.setRewardedAd(this.owner.activity, MobileAds.getRewardedVideoAdInstance(this.owner.activity));
        ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.activity).loadAd(PrefsManager.getRVideo(), new AdRequest.Builder().build());
        ProgressDialog progressDialog = new ProgressDialog(this.owner.activity);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The progress dialog is handed to the listener because that listener is the only other
        // holder of a reference to it.
        ImageToVideoMakerActivity_loveVedioMaker.getRewardedAd(this.owner.activity).setRewardedVideoAdListener(new ToVideoAdListener(this, progressDialog));
    }
}
