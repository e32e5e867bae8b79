/*
 * Forwards a click on whatever view it is attached to straight to the image selection activity's
 * onActionClick, and adds no logic of its own.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

public class ActionClickListener implements View.OnClickListener {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public ActionClickListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }
}
