/*
 * Asks for confirmation before the played video is deleted. A click pauses playback if it is
 * running, then shows a themed dialog whose Delete button hands off to ConfirmDeleteHostListener,
 * which is given this listener.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.appcompat.app.AlertDialog;

public class DeleteVideoListener implements View.OnClickListener {
    public final ActivityVideoPlay_loveVedioMaker activity;

    public DeleteVideoListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pausing first keeps the video from playing on behind the dialog.
        if (activity.videoView.isPlaying())
            activity.videoView.pause();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_MovieMaker_AlertDialog);
        builder.setMessage("Do You want to delete this video?");
        builder.setPositiveButton("Delete", new ConfirmDeleteHostListener(this));
        // Cancel passes a null listener, so it only closes the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
