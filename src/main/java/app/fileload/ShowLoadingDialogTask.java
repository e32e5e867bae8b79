/*
 * Runnable wrapper so the activity's showLoadingDialog call can be posted or run on another
 * thread.
 */
package app.fileload;

public class ShowLoadingDialogTask implements Runnable {
    public final FileLoadActivity activity;

    public ShowLoadingDialogTask(FileLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FileLoadActivity.showLoadingDialog(this.activity);
    }
}
