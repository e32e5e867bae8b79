package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import d.c.a.n;

/**
 * Click handler for the delete button on the video player screen. It builds the delete prompt for
 * the video shown in that activity.
 */
public class DeleteVideoListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public DeleteVideoListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused before the prompt is built, and only if it is playing. Playback is
        // not resumed here.
        if (activity.videoView.isPlaying())
            activity.videoView.pause();

        n.a_2 builder = new n.a_2(activity, R.style.Theme_MovieMaker_AlertDialog);
        builder.a("Do You want to delete this video?");
        // The Delete choice goes to ConfirmDeleteHostListener, which wraps this listener. Cancel
        // passes no listener.
        builder.c("Delete", new ConfirmDeleteHostListener(this));
        builder.a("Cancel", null);
        builder.c();
    }
}
