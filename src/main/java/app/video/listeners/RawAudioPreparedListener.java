package app.video.listeners;

import android.media.MediaPlayer;

import app.media.data.AudioTrack;

/**
 * Extracts duration from the selected audio track after the MediaPlayer is ready.
 */
public class RawAudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioLoaderThread loader;
    public final AudioTrack track;

    public RawAudioPreparedListener(AudioLoaderThread loaderThread, AudioTrack audioTrack) {
        this.loader = loaderThread;
        this.track = audioTrack;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Stores the duration in milliseconds on the selected track, then stops the player, which
        // is only used to read it.
        track.duration = mp.getDuration();
        mp.stop();
    }
}
