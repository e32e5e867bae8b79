/*
 * Runs once the player has prepared the video. It seeks 100 ms in, sizes the seek bar to the
 * duration in milliseconds, and fills the time labels from the player's position and duration.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public VideoPreparedListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // seekTo is asynchronous, so getCurrentPosition a few lines below may still report the
        // position from before the seek.
        mp.seekTo(100);

        // A 90 s video gives a maximum of 90,000, the same unit PlaybackProgressUpdater uses for
        // progress.
        activity.seekBar.setMax(mp.getDuration());

        activity.calculateSeekPosition(mp.getDuration(), mp.getDuration());

        activity.startDurationText.setText(AppPaths.formatDuration(mp.getCurrentPosition()));

        activity.endDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

    }

}
