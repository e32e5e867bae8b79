package app.video.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.media.AppPaths;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Save button of the save dialog. If an ad is loaded, it is shown and the click ends there, skipping
 * the name checks below. Otherwise the name is checked and the video is created now.
 */
public class SaveVideoClick implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;
    public final EditText nameText;

    public SaveVideoClick(ImageEditActivity_loveVedioMaker activity, EditText editText) {
        this.activity = activity;
        this.nameText = editText;
    }

    public void onClick(View v) {
        InterstitialAd interstitialGoogle = AdManager.getInterstitialAd(this.activity);
        if (interstitialGoogle != null) {
            // The listener is attached before isLoaded() is checked, so it is set whenever the ad
            // shows.
            interstitialGoogle.setAdListener(new SaveNameListener(this));
            try {
                if (interstitialGoogle.isLoaded()) {
                    try {
                        interstitialGoogle.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // This block mirrors SaveNameListener.onAdClosed(), so keep the two in step. Unlike that
                // method, this path does not request interstitials afterwards.
                this.activity.videoName = this.nameText.getText() + "";
                // An empty name is refused, and focus is put back on the field.
                if (this.activity.videoName.equals("")) {
                    Toast.makeText(this.activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
                    this.nameText.setFocusable(true);
                    this.nameText.setSelected(true);
                    return;
                }
                File mediaFile = new File(AppPaths.videoDir.getAbsolutePath());
                // For example, "trip" is refused when trip.mp4 already exists in
                // AppPaths.videoDir.
                if (new File(mediaFile, this.activity.videoName + ".mp4").exists()) {
                    Toast.makeText(this.activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
                    this.nameText.setFocusable(true);
                    this.nameText.setSelected(true);
                    return;
                }
                ImageEditActivity_loveVedioMaker.getSaveDialog(this.activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                ImageEditActivity_loveVedioMaker.getSaveDialog(this.activity).dismiss();
                this.activity.createVideo();
                return;
            } catch (Exception e2) {
                // Any exception ends the click with only a printed stack trace.
                e2.printStackTrace();
                return;
            }
        }
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.activity).cancel();
    }
}
