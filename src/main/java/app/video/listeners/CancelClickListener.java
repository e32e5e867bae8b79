package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ExitActivity;

/**
 * "Cancel" on the exit screen: closes it and goes back to the home screen.
 */
public class CancelClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public CancelClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
