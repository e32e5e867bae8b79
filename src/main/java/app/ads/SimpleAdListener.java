package app.ads;

/**
 * Overrides a() just to call super, so it adds no behaviour.
 */
public final class SimpleAdListener extends e.k.b.c.b.q.a_2 {
    @Override
    public void a() {
        super.a();
    }
}
