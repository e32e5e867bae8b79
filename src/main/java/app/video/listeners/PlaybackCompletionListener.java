/*
 * Runs when the video reaches its end. It marks playback paused, stops the periodic progress
 * updates, and shows the full duration in both time labels.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public PlaybackCompletionListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // With paused true, PlaybackProgressUpdater posts nothing more even if a tick runs before
        // removeCallbacks.
        activity.paused = true;

        activity.handler.removeCallbacks(activity.progressRunnable);

        // The start label gets the duration, not the position, so both labels read the same at the
        // end, e.g. 90,000 ms in each.
        activity.startDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

        activity.endDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

    }

}
