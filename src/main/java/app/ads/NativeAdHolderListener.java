package app.ads;

/**
 * Only stores the ad in AdManager.nativeAd; nothing is displayed.
 */
public final class NativeAdHolderListener implements e.k.b.c.b.c.n.b_2 {


    @Override
    public void a(e.k.b.c.b.c.n navigatorNativeAd) {

        AdManager.nativeAd = navigatorNativeAd;
    }
}
