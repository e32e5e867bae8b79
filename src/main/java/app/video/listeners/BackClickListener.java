/*
 * Forwards a click on its view to the edit activity's onBackPressed, so the button acts exactly
 * like the system back key.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class BackClickListener implements View.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public BackClickListener(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
