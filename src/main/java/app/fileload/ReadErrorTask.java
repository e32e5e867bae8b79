/*
 * Posted by the loader when loading throws; passes the caught exception and the "Read Error"
 * message to the activity's showError.
 */
package app.fileload;

public class ReadErrorTask implements Runnable {
    public final LoadFileThread loader;
    public final Exception error;

    public ReadErrorTask(LoadFileThread loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public void run() {
        FileLoadActivity.showError(this.loader.activity, this.error, "Read Error");
    }
}
