package app.video.maker.main;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import app.ads.AdManager;

/**
 * After the interstitial shown for "my videos" closes, opens the video list as the no-ad path does
 * and loads the next interstitial.
 */
public class ViewVideoAdListener extends AdListener {

    public final MainActivity_Animation_loveVedioMaker activity;
    public final View view;

    public ViewVideoAdListener(MainActivity_Animation_loveVedioMaker activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAdClosed() {
        MainActivity_Animation_loveVedioMaker.startMyVideos(activity, view);
        AdManager.loadInterstitialAds(activity);
    }
}
