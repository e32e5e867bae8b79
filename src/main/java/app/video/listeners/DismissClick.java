/*
 * Dialog button listener that only dismisses the dialog it was pressed on. The stored edit
 * activity is not read by onClick.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class DismissClick implements DialogInterface.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public DismissClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
