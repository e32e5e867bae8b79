/*
 * Closes the dialog when any of its buttons is pressed; the button index i is ignored, so every
 * button acts the same.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;

    public DialogDismissListener(ImageToVideoMakerActivity_loveVedioMaker videoMaker) {
        this.maker = videoMaker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
