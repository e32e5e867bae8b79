/*
 * Forwards a view click to the slideshow activity's onBackPressed, so the button it is attached to
 * acts like the system back key.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class BackPressClick implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public BackPressClick(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
