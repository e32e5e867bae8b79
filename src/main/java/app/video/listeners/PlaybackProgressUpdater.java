/*
 * Self-rescheduling tick for the video player. While playback is not paused, it copies the current
 * position to the seek bar and time labels, then posts itself again through the activity's handler
 * 100 ms later.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

public class PlaybackProgressUpdater implements Runnable {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public PlaybackProgressUpdater(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Once paused is true this run posts nothing, so the loop ends and the runnable must be
        // posted again to resume updates.
        if (!activity.paused) {

            activity.seekTarget = activity.videoView.getCurrentPosition();

            // lastTime grows by the 100 ms delay on each tick, e.g. ten ticks add 1000, whatever
            // the real position is.
            activity.lastTime = activity.lastTime + 100L;

            activity.startDurationText.setText(AppPaths.formatDuration(activity.videoView.getCurrentPosition()));

            activity.endDurationText.setText(AppPaths.formatDuration(activity.videoView.getDuration()));

            // Progress is in milliseconds, matching the seek bar maximum that
            // VideoPreparedListener sets from the duration.
            activity.seekBar.setProgress(activity.seekTarget);

            activity.handler.postDelayed(this, 100L);

        }

    }

}
