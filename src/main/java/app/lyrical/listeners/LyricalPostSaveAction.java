package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;

import java.io.File;

/** Ad listener: shares the saved file, swaps the progress view for the thumbnail and loads the next ad. */
public class LyricalPostSaveAction extends e.k.b.c.b.b_2 {
    public final LyricalActivity.VideoDownloadTask host;
    public LyricalPostSaveAction(LyricalActivity.VideoDownloadTask host) { this.host = host; }

    /**
     * finalPath, progressLayout and thumbView are read when the callback fires. If shareVideo
     * throws, the view swap and the next ad request never run.
     */
    @Override public void a() {
        host.activity.shareVideo(new File(host.finalPath));
                    host.progressLayout.setVisibility(View.GONE);
                    host.thumbView.setVisibility(View.VISIBLE);
                    AdManager.loadInterstitialAds(host.activity);
    }

    @Override public void b() { super.b(); }

    @Override public void c() { super.c(); }

    @Override public void d() { super.d(); }

    @Override public void e() { super.e(); }

    @Override public void p() { super.p(); }

    @Override public void a(int code) {}
}
