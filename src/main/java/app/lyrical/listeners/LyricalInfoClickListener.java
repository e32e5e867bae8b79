package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Delegates to {@link LyricalActivity#stopAndHideVideo()}. */
public class LyricalInfoClickListener implements View.OnClickListener {
    public final LyricalActivity activity;
    public LyricalInfoClickListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * Despite the class name, this click only stops and hides the video.
     */
    @Override public void onClick(View v) { activity.stopAndHideVideo(); }
}
