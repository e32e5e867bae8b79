package app.lyrical.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import com.google.android.gms.ads.VideoController;

/** Adapter-level callback that only defers to the base implementation. */
public class LyricalAdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    public final LyricalActivity.VideoAdapter owner;
    public LyricalAdVideoCallbacks(LyricalActivity.VideoAdapter owner) { this.owner = owner; }
    /**
     * Only calls the base onVideoEnd(); owner is stored but never read in this class.
     */
    @Override public void onVideoEnd() {super.onVideoEnd(); }
}
