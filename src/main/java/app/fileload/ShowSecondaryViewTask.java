package app.fileload;

public class ShowSecondaryViewTask implements Runnable {
    public final FileLoadActivity activity;

    public ShowSecondaryViewTask(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the shown flag first, then makes the second view fully opaque.
        FileLoadActivity.setSecondaryShown(this.activity, true);
        FileLoadActivity.getSecondView(this.activity).setAlpha(1.0F);
    }
}
