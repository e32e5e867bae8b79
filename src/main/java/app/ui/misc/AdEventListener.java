package app.ui.misc;

import android.util.Log;

/**
 * Only c() and a(int) clear AppConfig.adReady, and only d() sets it. The other overrides just call
 * super.
 */
public final class AdEventListener extends e.k.b.c.b.b_2 {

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
        AppConfig.adReady = false;
    }

    @Override
    public void d() {
        super.d();
        AppConfig.adReady = true;
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void p() {
        super.p();
    }

    @Override
    public void a(int i) {
        Log.i("onAdFailedToLoad", i + "");
        AppConfig.adReady = false;


    }
}
