package app.video.listeners;

import com.google.android.gms.ads.AdListener;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

/**
 * Splash ad listener. Both onAdFailedToLoad and onAdClosed open the home screen and finish the splash; onAdClicked only
 * finishes it.
 */
public class SplashAdListener extends AdListener {

    public final SplashActivity_loveVedioMaker activity;

    public SplashAdListener(SplashActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Intent i_main = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(i_main);
        activity.finish();
    }

    @Override
    public void onAdClosed() {
        Intent i_main = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(i_main);
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        // The ad manager is looked up on every call, and show() runs only when it exists and isLoaded() is
        // true.
        if (SplashActivity_loveVedioMaker.getInterstitialAd(activity) != null && SplashActivity_loveVedioMaker.getInterstitialAd(activity).isLoaded()) {
            SplashActivity_loveVedioMaker.getInterstitialAd(activity).show();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {
        activity.finish();
    }
}
