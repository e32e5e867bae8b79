/*
 * Contract for a media player: set a source, control playback, seek, set volume and range, query
 * duration and position, and forward activity results.
 */
package app.transition.playback;

import android.content.Intent;

public interface PlaybackControl {

    boolean isReady();
    void   setSource(String path);
    void   start();
    void   stop();
    void   pause();
    void   release();
    void   seekTo(int millis);
    boolean isPlaying();
    void   setVolume(int percent);
    void   setRange(int startMs, int endMs);
    int    getDuration();
    int    getCurrentPosition();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
