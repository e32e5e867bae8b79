package app.lyrical.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Video prepared → hands over to the activity's video view. */
public class LyricalPreparedListener implements com.devbrackets.android.exomedia.listener.OnPreparedListener {
    public final LyricalActivity activity;
    public LyricalPreparedListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * Only forwards to activity.videoView.start(); nothing else happens on prepare.
     */
    @Override public void onPrepared() { activity.videoView.start(); }
}
