/*
 * Closes the image selection activity on click by calling its finish() directly, rather than going
 * through onBackPressed as the other back listeners here do.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

public class FinishClickListener implements View.OnClickListener {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public FinishClickListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
