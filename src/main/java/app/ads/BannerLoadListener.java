package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Its own d() shows a native ad in container, and only while showBanner is true.
 */
public final class BannerLoadListener extends e.k.b.c.b.b_2 {
    public final boolean showBanner;
    public final Activity activity;
    public final LinearLayout container;

    public BannerLoadListener(boolean showBanner, Activity activity, LinearLayout container) {
        this.showBanner = showBanner;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        // The container is filled only when showBanner was set at construction; otherwise nothing
        // happens.
        if (this.showBanner)
            AdManager.showNativeAd(activity, container, true);

    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void p() {
        super.p();
    }

    /**
     * The error code is only logged; container and AdManager.loading are left unchanged.
     */
    @Override
    public void a(int i) {
        Log.i("onAdFailedToLoad",""+i);
    }
}
