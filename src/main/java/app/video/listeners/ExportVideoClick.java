/*
 * Export button of the slideshow's watermark dialog. It sets AdManager.adsEnabled to true, exports
 * through the owning listener's activity, then cancels the watermark dialog.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.ads.AdManager;

public class ExportVideoClick implements View.OnClickListener {
    public final WatermarkDialogClickListener owner;

    public ExportVideoClick(WatermarkDialogClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        AdManager.adsEnabled = true;
        this.owner.activity.exportVideo();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(this.owner.activity).cancel();
    }
}
