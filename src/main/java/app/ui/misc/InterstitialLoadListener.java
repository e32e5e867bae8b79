package app.ui.misc;

import e.k.b.c.b.c.n;

public final class InterstitialLoadListener implements n.b_2 {
    @Override
    public void a(n ad) {
        AppConfig.interstitialAd = ad;
    }
}
