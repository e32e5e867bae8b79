/*
 * Loads a rewarded video ad on the edit screen and blocks the UI with a "Loading Ads..." dialog
 * while it loads. RewardDialogListener, attached last, shows the ad and exports the video.
 */
package app.video.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.ads.PrefsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class ExportAdClick implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public ExportAdClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImageEditActivity_loveVedioMaker.setRewardedAd(this.activity, MobileAds.getRewardedVideoAdInstance(this.activity));
        ImageEditActivity_loveVedioMaker.getRewardedAd(this.activity).loadAd(PrefsManager.getRVideo(), new AdRequest.Builder().build());
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither back presses nor outside touches close this dialog, so it stays until
        // RewardDialogListener dismisses it on ad close or load failure.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ImageEditActivity_loveVedioMaker.getRewardedAd(this.activity).setRewardedVideoAdListener(new RewardDialogListener(this, progressDialog));
    }
}
