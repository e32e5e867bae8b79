package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * Forwards player completion to the activity's static playback-completed handler.
 */
public class PlaybackCompletedCallback implements SoundFilePlayer.Listener {

    public final AddMusicActivity activity;

    public PlaybackCompletedCallback(AddMusicActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFinished() {

        AddMusicActivity.onPlaybackCompleted();

    }
}
