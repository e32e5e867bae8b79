/*
 * Posted by SaveThread when writing or reloading the output fails. It shows the exception through
 * the editor with the message "Write Error".
 */
package app.fileload;

import static app.fileload.FileLoadActivity.showError;

public class WriteErrorRunnable implements Runnable {
    public final  SaveThread owner;
    public final  Exception error;
    public WriteErrorRunnable(SaveThread owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    public void run() {
        showError(owner.editor, error, "Write Error");
    }
}
