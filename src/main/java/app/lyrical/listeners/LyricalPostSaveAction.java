package app.lyrical.listeners;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;

import java.io.File;

/** Ad listener: shares the saved file, swaps the progress view for the thumbnail and loads the next ad. */
public class LyricalPostSaveAction extends AdListener {
    public final LyricalActivity.VideoDownloadTask host;
    public LyricalPostSaveAction(LyricalActivity.VideoDownloadTask host) { this.host = host; }

    /**
     * finalPath, progressLayout and thumbView are read when the callback fires. If shareVideo
     * throws, the view swap and the next ad request never run.
     */
    @Override public void onAdClosed() {
        host.activity.shareVideo(new File(host.finalPath));
                    host.lv_videoviewbtns.setVisibility(View.GONE);
                    host.iv_download.setVisibility(View.VISIBLE);
                    AdManager.loadInterstitialAds(host.activity);
    }

    @Override public void onAdLeftApplication() { super.onAdLeftApplication(); }

    @Override public void onAdOpened() { super.onAdOpened(); }

    @Override public void onAdLoaded() { super.onAdLoaded(); }

    @Override public void onAdImpression() { super.onAdImpression(); }

    @Override public void onAdClicked() { super.onAdClicked(); }

    @Override public void onAdFailedToLoad(int code) {}
}
