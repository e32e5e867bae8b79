package app.video.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

import app.ads.AdManager;
import e.k.b.c.b.b_2;

/**
 * Listener set on the interstitial by WatchAdStoreClick. Only a() has its own behaviour; the other
 * methods defer to the base class or do nothing.
 */
public class StoreOpenListener extends b_2 {
    public final WatchAdStoreClick outer;

    public StoreOpenListener(WatchAdStoreClick watchAdStoreClick) {
        this.outer = watchAdStoreClick;
    }

    public void b() {
        super.b();
    }

    public void a(int i) {
    }

    public void p() {
        super.p();
    }

    public void c() {
        super.c();
    }

    /**
     * Opens the store with request code 2002, then requests interstitial ads again.
     */
    public void a() {
        this.outer.activity.startActivityForResult(new Intent(this.outer.activity, StoreActivity.class), 2002);
        AdManager.loadInterstitialAds(this.outer.activity);
    }

    public void e() {
        super.e();
    }

    public void d() {
        super.d();
    }
}
