/*
 * Once a MediaPlayer finishes preparing, copies its duration into the given AudioTrack and stops
 * the player.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.media.data.AudioTrack;

/**
 * Stores the track duration once the MediaPlayer is prepared, then stops it.
 */
public class ClipPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;
    public final AudioTrack track;

    public ClipPreparedListener(ImageToVideoMakerActivity_loveVedioMaker hostActivity, AudioTrack clip) {
        this.maker = hostActivity;
        this.track = clip;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration returns milliseconds, so track.duration holds milliseconds too.
        track.duration = mp.getDuration();
        // The player is stopped right after, so here it only supplies the length.
        mp.stop();
    }
}
