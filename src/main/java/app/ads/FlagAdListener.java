package app.ads;

import android.util.Log;

/**
 * Keeps AdManager.loading in step: true after d(), false after c() and after a(int), which also
 * logs the code.
 */
public final class FlagAdListener extends e.k.b.c.b.b_2 {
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
        AdManager.loading = false;
    }

    @Override
    public void d() {
        super.d();
        AdManager.loading = true;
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
        Log.i("onAdFailedToLoad",""+i);

        AdManager.loading = false;
    }
}
