/*
 * Posted to the activity's handler after a successful load that is still flagged as loading; it
 * calls onLoadFinished.
 */
package app.fileload;

public class FinishLoadTask implements Runnable {
    public final LoadFileThread loader;

    public FinishLoadTask(LoadFileThread loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        FileLoadActivity.onLoadFinished(this.loader.activity);
    }
}
