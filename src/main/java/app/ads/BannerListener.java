package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows bannerContainer in d() and hides it with GONE in a(int), so a failure frees its space; c()
 * and p() only log.
 */
public final class BannerListener extends e.k.b.c.b.b_2 {
    public final LinearLayout bannerContainer;

    public BannerListener(LinearLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void a() {


    }

    @Override
    public void a(int i) {

        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        Log.d("checkAds", "LeftApp");
    }

    @Override
    public void d() {

        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {

    }


    @Override
    public void p() {
        Log.d("checkAds", "LeftApp");
    }
}
