/*
 * Run on the UI thread after a load exception; copies the stored status message, the exception's
 * text, into the status view.
 */
package app.fileload;

public class UpdateStatusTask implements Runnable {
    public final LoadFileThread loader;

    public UpdateStatusTask(LoadFileThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        FileLoadActivity.getStatusView(this.loader.activity).setText(FileLoadActivity.getStatusMessage(this.loader.activity));
    }
}
