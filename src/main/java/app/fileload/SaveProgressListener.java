package app.fileload;

import app.addmusic.tag.SoundFile;

/**
 * Progress callback for SoundFile.create. The reported progress value is ignored.
 */
public class SaveProgressListener implements SoundFile.ProgressListener {

    public final SaveThread owner;
    public SaveProgressListener(SaveThread owner) {
        this.owner = owner;
    }

    // Always lets the processing continue.
    public boolean onProgress(double progress) {
        return true;
    }
}
