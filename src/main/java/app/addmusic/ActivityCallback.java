package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * Forwards waveform loader completion to the activity's static playback-completed handler.
 */
public class ActivityCallback implements WaveformLoader.Listener {

    public final AddMusicActivity activity;

    public ActivityCallback(AddMusicActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {

        AddMusicActivity.onPlaybackCompleted();

    }
}
