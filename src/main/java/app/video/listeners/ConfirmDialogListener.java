/*
 * Handles a dialog button press by calling the static onConfirmClicked with the stored video maker
 * activity. Which button was pressed is not checked, so any button this listener is set on acts as
 * confirm.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public ConfirmDialogListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageToVideoMakerActivity_loveVedioMaker.onConfirmClicked(activity);
    }
}
