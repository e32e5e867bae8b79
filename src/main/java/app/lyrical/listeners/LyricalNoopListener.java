/*
 * Completion callback for an exomedia video player; its empty onCompletion means playback reaching
 * the end causes no further action.
 */
package app.lyrical.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Video player callback that does nothing. */
public class LyricalNoopListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
    public final LyricalActivity activity;
    public LyricalNoopListener(LyricalActivity activity) { this.activity = activity; }
    @Override public void onCompletion() {}
}
