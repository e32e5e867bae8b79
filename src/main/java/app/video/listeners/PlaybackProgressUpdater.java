package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

/**
 * Refreshes the position, both time labels and the seek bar every 100 ms while playback is not
 * paused.
 */
public class PlaybackProgressUpdater implements Runnable {

    public final ActivityVideoPlay_loveVedioMaker ludo;

    public PlaybackProgressUpdater(ActivityVideoPlay_loveVedioMaker ludo) {
        this.ludo = ludo;
    }

    @Override
    public void run() {

        // When paused it does not repost itself, which ends the loop. Something must post it again
        // to resume.
        if (!ludo.paused) {

            ludo.seekTarget = ludo.videoView.getCurrentPosition();

            // Grows by 100 per tick, matching the repost delay.
            ludo.lastTime = ludo.lastTime + 100L;

            ludo.startDurationText.setText(AppPaths.formatDuration(ludo.videoView.getCurrentPosition()));

            ludo.endDurationText.setText(AppPaths.formatDuration(ludo.videoView.getDuration()));

            ludo.seekBar.setProgress(ludo.seekTarget);

            ludo.handler.postDelayed(this, 100L);

        }

    }

}
