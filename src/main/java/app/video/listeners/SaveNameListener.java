package app.video.listeners;

import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.media.AppPaths;
import e.k.b.c.b.b_2;

import java.io.File;

/**
 * Listener set on the interstitial by SaveVideoClick. Its a() method repeats that click's name
 * checks before creating the video.
 */
public class SaveNameListener extends b_2 {
    public final SaveVideoClick saveOwner;

    public SaveNameListener(SaveVideoClick saveVideoClick) {
        this.saveOwner = saveVideoClick;
    }

    public void b() {
        super.b();
    }

    public void a(int i) {
    }

    public void p() {
        super.p();
    }

    public void c() {
        super.c();
    }

    public void a() {
        // Concatenating with an empty string turns the field's text into a String.
        this.saveOwner.activity.videoName = this.saveOwner.nameText.getText() + "";
        // An empty name is rejected. A name made only of spaces passes this check.
        if (this.saveOwner.activity.videoName.equals("")) {
            Toast.makeText(this.saveOwner.activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
            this.saveOwner.nameText.setFocusable(true);
            this.saveOwner.nameText.setSelected(true);
            return;
        }
        Boolean z;
        File mediaFile = new File(AppPaths.videoDir.getAbsolutePath());
        // Names clash by file. For example, "trip" is refused when trip.mp4 already exists in
        // AppPaths.videoDir.
        if (new File(mediaFile, this.saveOwner.activity.videoName + ".mp4").exists()) {
            z = Boolean.valueOf(true);
        } else {
            z = Boolean.valueOf(false);
        }
        if (z.booleanValue()) {
            Toast.makeText(this.saveOwner.activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
            this.saveOwner.nameText.setFocusable(true);
            this.saveOwner.nameText.setSelected(true);
            return;
        }
        // The save dialog is closed before createVideo starts. Interstitials are requested again
        // afterwards.
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.saveOwner.activity).getWindow().setSoftInputMode(2);
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.saveOwner.activity).dismiss();
        this.saveOwner.activity.createVideo();
        AdManager.loadInterstitialAds(this.saveOwner.activity);
    }

    public void e() {
        super.e();
    }

    public void d() {
        super.d();
    }
}
