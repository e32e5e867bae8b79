package app.fileload;

import app.addmusic.SoundFilePlayer;

/**
 * Forwards the player's done notification to the activity's handleDone.
 */
public class DoneCallback implements SoundFilePlayer.Listener {
    public final FileLoadActivity activity;

    public DoneCallback(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        FileLoadActivity.handleDone(this.activity);
    }
}
