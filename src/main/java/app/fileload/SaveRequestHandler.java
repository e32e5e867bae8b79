package app.fileload;

import android.os.Handler;
import android.os.Message;

import static app.fileload.FileLoadActivity.setNewFileKind;
import static app.fileload.FileLoadActivity.setStatus;

/**
 * Applies save requests: arg1 becomes the new file kind and obj the name, shown as the status and
 * saved under. An obj that is not a CharSequence fails the cast.
 */
public class SaveRequestHandler extends Handler {
    public final  FileLoadActivity editor;
    public SaveRequestHandler(FileLoadActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message response) {
        CharSequence name = (CharSequence)response.obj;

        setNewFileKind(editor, response.arg1);
        setStatus(editor, name);
    }
}
