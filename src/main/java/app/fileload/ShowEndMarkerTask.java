package app.fileload;

public class ShowEndMarkerTask implements Runnable {
    public final FileLoadActivity activity;

    public ShowEndMarkerTask(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the shown flag first, then makes the end marker fully opaque.
        FileLoadActivity.setEndShown(this.activity, true);
        FileLoadActivity.getEndMarker(this.activity).setAlpha(1.0F);
    }
}
