package app.video.maker.main;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.ExitActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import app.ads.AdManager;

/**
 * After the interstitial shown on back closes, opens the exit screen as the no-ad path does and
 * loads the next interstitial.
 */
public class ExitAdListener extends AdListener {

    public final MainActivity_Animation_loveVedioMaker activity;

    public ExitAdListener(MainActivity_Animation_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, ExitActivity.class));
        AdManager.loadInterstitialAds(activity);
    }
}
