package app.lyrical.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;

/** Ad listener: continues to the editor with the ImageSelection intent and loads the next ad. */
public class LyricalNavigateTask extends e.k.b.c.b.b_2 {
    public final LyricalActivity.VideoSaveTask host;
    public LyricalNavigateTask(LyricalActivity.VideoSaveTask host) { this.host = host; }

    /**
     * selectedVideo is read when this callback fires, not when the task was created. The next
     * interstitial is requested only after the editor is started.
     */
    @Override public void a() {
        Intent dashIntent =
                new Intent(
                        host.activity.getApplicationContext(),
                        ImageSelectionActivity_loveVedioMaker.class);
        dashIntent.putExtra("ImageCount",
                host.activity.selectedVideo.getImgCount());
        host.activity.startActivity(dashIntent);
        AdManager.loadInterstitialAds(host.activity);
    }

    /**
     * These only call the base; a(int) has an empty body, so that callback never navigates.
     */
    @Override public void b() { super.b(); }

    @Override public void c() { super.c(); }

    @Override public void d() { super.d(); }

    @Override public void e() { super.e(); }

    @Override public void p() { super.p(); }

    @Override public void a(int code) {}
}
