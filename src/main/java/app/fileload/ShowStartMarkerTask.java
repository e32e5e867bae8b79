package app.fileload;

public class ShowStartMarkerTask implements Runnable {
    public final FileLoadActivity activity;

    public ShowStartMarkerTask(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the shown flag first, then makes the start marker fully opaque.
        FileLoadActivity.setStartShown(this.activity, true);
        FileLoadActivity.getStartMarker(this.activity).setAlpha(1.0F);
    }
}
