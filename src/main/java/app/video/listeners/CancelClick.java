/*
 * Cancels the edit activity's save dialog on click, fetching the dialog afresh through the static
 * getSaveDialog accessor each time the listener fires.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class CancelClick implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public CancelClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImageEditActivity_loveVedioMaker.getSaveDialog(this.activity).cancel();
    }
}
