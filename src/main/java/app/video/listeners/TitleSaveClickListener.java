/*
 * Sets applyRequested to true and then opens the save dialog. The tab selection listener resets
 * the same flag to false whenever a tab is selected.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;

public class TitleSaveClickListener implements View.OnClickListener {
    public final AddTitleActivity_loveVedioMaker activity;

    public TitleSaveClickListener(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyRequested = true;
        activity.showSaveDialog();
    }
}
