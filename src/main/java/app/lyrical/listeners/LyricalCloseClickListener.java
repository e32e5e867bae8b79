package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Delegates to {@link LyricalActivity#stopAndHideVideo()}. */
public class LyricalCloseClickListener implements View.OnClickListener {
    public final LyricalActivity activity;
    public LyricalCloseClickListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * The click only stops and hides the video.
     */
    @Override public void onClick(View v) { activity.stopAndHideVideo(); }
}
