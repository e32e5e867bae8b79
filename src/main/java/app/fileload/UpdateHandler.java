package app.fileload;

import android.os.Handler;
import android.os.Message;

import static app.fileload.FileLoadActivity.setProgress;
import static app.fileload.FileLoadActivity.setStatus;

/**
 * Applies progress messages: arg1 becomes the progress and obj the status text. An obj that is not
 * a CharSequence fails the cast.
 */
public class UpdateHandler extends Handler {
    public final  FileLoadActivity editor;
    public UpdateHandler(FileLoadActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message response) {
        CharSequence text = (CharSequence)response.obj;

        setProgress(editor, response.arg1);
        setStatus(editor, text);
    }
}
