package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd() just to call super, so it adds no behaviour.
 */
public final class NativeAdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
