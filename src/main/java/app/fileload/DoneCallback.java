package app.fileload;

import app.addmusic.WaveformLoader;

/**
 * Forwards the parser's done notification to the activity's handleDone.
 */
public class DoneCallback implements WaveformLoader.Listener {
    public final FileLoadActivity activity;

    public DoneCallback(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        FileLoadActivity.handleDone(this.activity);
    }
}
