/*
 * Keeps the activity given at construction, and each click runs the same back handling the
 * activity uses for the system back key.
 */
package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Back button → default back handling.
 *  Delegates to {@link LyricalActivity#onBackPressed()}. */
public class LyricalBackClickListener implements View.OnClickListener {
    public final LyricalActivity activity;
    public LyricalBackClickListener(LyricalActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
