package app.fileload;

public class ShowViewTask implements Runnable {
    public final FileLoadActivity activity;

    public ShowViewTask(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the shown flag first, then makes the first view fully opaque.
        FileLoadActivity.setPrimaryShown(this.activity, true);
        FileLoadActivity.getFirstView(this.activity).setAlpha(1.0F);
    }
}
