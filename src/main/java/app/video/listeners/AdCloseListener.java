package app.video.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Opens the video maker screen once the interstitial ad is closed and
 * loads the next ads.
 */
public class AdCloseListener extends e.k.b.c.b.b_2 {
    public final ImageEditActivity_loveVedioMaker activity;

    public AdCloseListener(ImageEditActivity_loveVedioMaker hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void a() {
        // Starts the maker screen first, then loads both interstitials again for their next use.
        activity.startActivity(new Intent(activity,
                ImageToVideoMakerActivity_loveVedioMaker.class));
        AdManager.loadFacebookInterstitial(activity);
        AdManager.loadInterstitialAds(activity);
    }

    @Override
    public void b() {
        super.b();
    }

    /**
     * The error code is ignored, and no screen is opened from here.
     */
    @Override
    public void a(int errorCode) { /* no-op */ }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void p() {
        super.p();
    }
}
