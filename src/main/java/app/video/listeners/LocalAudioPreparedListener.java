package app.video.listeners;

import android.media.MediaPlayer;

import app.media.data.AudioTrack;

/**
 * Extracts duration from a copied audio track after the MediaPlayer is ready.
 */
public class LocalAudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioLoaderThread loader;
    public final AudioTrack track;

    public LocalAudioPreparedListener(AudioLoaderThread loaderThread, AudioTrack audioTrack) {
        this.loader = loaderThread;
        this.track = audioTrack;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Stores the duration in milliseconds on the copied track, then stops the player, which
        // serves only to read it.
        track.duration = mp.getDuration();
        mp.stop();
    }
}
