/*
 * Click handler that makes a view tap act like the system back key by calling the video player
 * activity's onBackPressed.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

public class BackPressClickListener implements View.OnClickListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public BackPressClickListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
