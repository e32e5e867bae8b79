package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ExitActivity;

/**
 * "Exit" on the exit screen: closes it together with the home screen beneath it, leaving the app.
 */
public class ExitClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
