package app.lyrical.listeners;

import app.ads.AdManager;

/** Ad listener: opens the video preview and loads the next ad. */
public class LyricalDownloadNavigateTask extends e.k.b.c.b.b_2 {
    public final LyricalAdGateClickListener source;
    public LyricalDownloadNavigateTask(LyricalAdGateClickListener source) { this.source = source; }

    /**
     * Opens the original video URL, not the black-screen one, and then requests the next
     * interstitial.
     */
    @Override public void a() {
        source.owner.activity.openVideoPreview(source.item, source.item.getOriginalVideoUrl());
        AdManager.loadInterstitialAds(source.owner.activity);
    }

    @Override public void b() { super.b(); }

    @Override public void c() { super.c(); }

    @Override public void d() { super.d(); }

    @Override public void e() { super.e(); }

    @Override public void p() { super.p(); }

    /**
     * Empty body, so this callback opens no preview.
     */
    @Override public void a(int code) {}
}
