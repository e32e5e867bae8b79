/*
 * Click handler that cancels the video maker's save dialog through the activity's static
 * getSaveDialog accessor and does nothing else.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class DismissDialogClickListener implements View.OnClickListener {

    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public DismissDialogClickListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(activity).cancel();
    }
}
