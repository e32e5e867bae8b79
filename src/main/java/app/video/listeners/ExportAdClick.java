package app.video.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.ads.PrefsManager;
import e.k.b.c.b.k_2;

/**
 * Each click requests a fresh rewarded ad and shows a loading dialog that the user cannot cancel.
 */
public class ExportAdClick implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public ExportAdClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A new instance replaces any earlier one, so every click starts its own ad request.
        ImageEditActivity_loveVedioMaker.setRewardedAd(this.activity, k_2.a(this.activity));
        ImageEditActivity_loveVedioMaker.getRewardedAd(this.activity).a(PrefsManager.getRVideo(), new e.k.b.c.b.d_2.a_2().a());
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The listener gets the dialog so that it can dismiss it later.
        ImageEditActivity_loveVedioMaker.getRewardedAd(this.activity).a(new RewardDialogListener(this, progressDialog));
    }
}
