package app.video.listeners;

import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

/**
 * At the end of playback, marks the player paused, stops the progress loop and shows the full
 * duration on both labels.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ActivityVideoPlay_loveVedioMaker savoy;

    public PlaybackCompletionListener(ActivityVideoPlay_loveVedioMaker savoy) {
        this.savoy = savoy;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        savoy.paused = true;

        // With only the paused flag, a queued tick would still run once and exit. Removing it
        // stops the loop at once.
        savoy.handler.removeCallbacks(savoy.progressRunnable);

        savoy.startDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

        savoy.endDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

    }

}
