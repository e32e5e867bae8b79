/*
 * Delete-then-leave dialog action that holds the player activity directly: it removes the file
 * named by videoPath, then closes the screen that was showing it through onBackPressed.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public ConfirmDeleteListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AppPaths.deleteFile(new File(activity.videoPath));

        // Called after the delete so the player screen is closed only once the removal call has
        // returned.
        activity.onBackPressed();

    }

}
