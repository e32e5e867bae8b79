/*
 * Sets the shared app.titleBackPressed flag to true and only then calls onBackPressed, so the flag
 * is already set while the activity's back handling runs.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

public class TitleBackClickListener implements View.OnClickListener {
    public final AddTitleActivity_loveVedioMaker activity;

    public TitleBackClickListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.app.titleBackPressed = true;
        activity.onBackPressed();
    }
}
