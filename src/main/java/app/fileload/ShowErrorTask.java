/*
 * Posted when loading yields no SoundFile; shows the chosen extension message through showError,
 * passing a new Exception because nothing was thrown.
 */
package app.fileload;

public class ShowErrorTask implements Runnable {
    public final LoadFileThread loader;
    public final String message;

    public ShowErrorTask(LoadFileThread loader, String message) {
        this.loader = loader;
        this.message = message;
    }

    @Override
    public void run() {
        FileLoadActivity.showError(this.loader.activity, new Exception(), this.message);
    }
}
