/*
 * Streams a SoundFile's 16-bit samples into a streaming AudioTrack from a worker thread and posts
 * onFinished to the main looper when the data runs out. While stopped, startSample is the resume
 * index. pause turns the track's played position back into that index, and seekTo pauses, moves it
 * and restarts if it was playing. The worker loop checks the volatile playing flag, so clearing it
 * in pause ends the loop.
 */
package app.addmusic;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import app.addmusic.tag.SoundFile;

/**
 * Plays a SoundFile's samples through an AudioTrack from a given position; positions are in ms.
 */
public class SoundFilePlayer {

    public interface Listener {
        void onFinished();
    }

    public final SoundFile soundFile;
    public final AudioTrack track;
    public Listener listener;
    public volatile boolean playing;
    public Thread thread;
    /** First sample (interleaved index) of the current or next play. */
    public int startSample;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SoundFilePlayer(SoundFile soundFile) {
        this.soundFile = soundFile;
        int channelConfig = soundFile.channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer is at least sampleRate × channels bytes, e.g. 88200 for 44100 Hz stereo,
        // which is half a second of 16-bit audio.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(soundFile.sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT), soundFile.sampleRate * soundFile.channels);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, soundFile.sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        track.play();
        final int from = startSample;
        thread = new Thread() {
            @Override
            public void run() {
                short[] samples = soundFile.samples;
                int pos = from;
                while (playing && pos < samples.length) {
                    // At most 4096 shorts go in per write; a non-positive return ends the loop.
                    int written = track.write(samples, pos, Math.min(4096, samples.length - pos));
                    if (written <= 0) {
                        break;
                    }
                    pos += written;
                }
                // onFinished is posted only if playing is still set, so a loop ended by pause
                // never reports completion.
                if (playing) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFinished();
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        // The position must be read before playing is cleared, because getCurrentPosition adds the
        // head position only while playing.
        startSample = Math.min(soundFile.samples.length, msToSample(getCurrentPosition()));
        playing = false;
        track.pause();
        track.flush();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        pause();
        track.stop();
    }

    public void release() {
        stop();
        track.release();
    }

    public void seekTo(int ms) {
        boolean wasPlaying = playing;
        pause();
        startSample = Math.min(soundFile.samples.length, msToSample(ms));
        if (wasPlaying) {
            start();
        }
    }

    public int getCurrentPosition() {
        // e.g. startSample 88200 in stereo at 44100 Hz is 44100 frames; adding 22050 played frames
        // gives 66150 frames, which is 1500 ms.
        long frame = startSample / soundFile.channels + (playing ? track.getPlaybackHeadPosition() : 0);
        return (int) (frame * 1000 / soundFile.sampleRate);
    }

    private int msToSample(int ms) {
        // Converts ms to frames, then to an interleaved index: 500 ms at 44100 Hz stereo is 22050
        // frames, index 44100. The long math avoids int overflow on long positions.
        return (int) ((long) ms * soundFile.sampleRate / 1000) * soundFile.channels;
    }
}
