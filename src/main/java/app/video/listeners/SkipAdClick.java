/*
 * Skips the rewarded ad on the edit screen: it sets AdManager.adsEnabled to true, exports the
 * video, then cancels the watermark dialog, like ExportVideoClick does on the slideshow screen.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.ads.AdManager;

public class SkipAdClick implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public SkipAdClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AdManager.adsEnabled = true;
        this.activity.exportVideo();
        ImageEditActivity_loveVedioMaker.getWatermarkDialog(this.activity).cancel();
    }
}
