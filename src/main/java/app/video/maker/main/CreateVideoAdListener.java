package app.video.maker.main;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import app.ads.AdManager;

/**
 * After the interstitial shown for "create video" closes, opens image selection as the no-ad path
 * does and loads the next interstitial.
 */
public class CreateVideoAdListener extends AdListener {

    public final MainActivity_Animation_loveVedioMaker activity;
    public final View view;

    public CreateVideoAdListener(MainActivity_Animation_loveVedioMaker activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAdClosed() {
        MainActivity_Animation_loveVedioMaker.startImageSelection(activity, view);
        AdManager.loadInterstitialAds(activity);
    }
}
