/*
 * Dialog button listener that passes the press to the edit activity's static onDialogConfirm. The
 * dialog and the pressed button index are ignored, so any button it is attached to confirms.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class DialogConfirmClick implements DialogInterface.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public DialogConfirmClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ImageEditActivity_loveVedioMaker.onDialogConfirm(this.activity);
    }
}
