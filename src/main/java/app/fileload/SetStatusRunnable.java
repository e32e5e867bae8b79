/*
 * Runs on the UI thread to copy the editor's stored status message, which SaveThread sets
 * beforehand, into its status view.
 */
package app.fileload;

import static app.fileload.FileLoadActivity.getStatusMessage;
import static app.fileload.FileLoadActivity.getStatusView;

public class SetStatusRunnable implements Runnable {
    public final SaveThread owner;

    public SetStatusRunnable(SaveThread owner) {
        this.owner = owner;
    }

    public void run() {
        getStatusView(owner.editor).setText(getStatusMessage(owner.editor));
    }
}
