/*
 * Routes a click on the attached view to the video list activity's onBackPressed, so the click
 * takes the same path as the system back key.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.MyVideoActivity_loveVedioMaker;

public class MyVideoBackClickListener implements View.OnClickListener {
    public final MyVideoActivity_loveVedioMaker activity;

    public MyVideoBackClickListener(MyVideoActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
