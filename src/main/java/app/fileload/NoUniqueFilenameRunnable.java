package app.fileload;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import static app.fileload.FileLoadActivity.showError;

/**
 * Posted when no unused output name exists; shows the no_unique_filename error text.
 */
public class NoUniqueFilenameRunnable implements Runnable {
    public final SaveThread owner;

    public NoUniqueFilenameRunnable(SaveThread owner) {
        this.owner = owner;
    }

    public void run() {
        showError(owner.editor, new Exception(), owner.editor.getString(R.string.no_unique_filename));
    }
}
