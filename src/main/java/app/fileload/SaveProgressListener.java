package app.fileload;

/**
 * Progress callback for FileUtils.processFile. The reported progress value is ignored.
 */
public class SaveProgressListener implements FileUtils.ProgressCallback {

    public final SaveThread owner;
    public SaveProgressListener(SaveThread owner) {
        this.owner = owner;
    }

    // Always lets the processing continue.
    public boolean onProgress(double oprogress) {
        return true;
    }
}
