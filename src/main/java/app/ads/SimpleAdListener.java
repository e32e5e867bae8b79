package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides a() just to call super, so it adds no behaviour.
 */
public final class SimpleAdListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
