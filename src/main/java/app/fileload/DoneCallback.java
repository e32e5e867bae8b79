package app.fileload;

/**
 * Forwards the parser's done notification to the activity's handleDone.
 */
public class DoneCallback implements FileParser.DoneListener {
    public final FileLoadActivity activity;

    public DoneCallback(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        FileLoadActivity.handleDone(this.activity);
    }
}
