/*
 * Background thread that saves the selected segment as an .mp3. It asks the editor for an unused
 * output path, writes the segment with the editor's SoundFile, then reloads the written file
 * through SoundFile.create, treating a failure there as a write error too. Each outcome reaches
 * the UI as a runnable posted on the editor's handler. NoUniqueFilenameRunnable is posted when no
 * path is available, WriteErrorRunnable on failure, and SaveFinishedRunnable with the path on
 * success.
 */
package app.fileload;

import android.util.Log;

import app.addmusic.tag.SoundFile;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import static app.fileload.FileLoadActivity.getHandler;
import static app.fileload.FileLoadActivity.getOutputPath;
import static app.fileload.FileLoadActivity.getProgressDialog;
import static app.fileload.FileLoadActivity.getSoundFile;
import static app.fileload.FileLoadActivity.setStatus;

public class SaveThread extends Thread {
    public final FileLoadActivity editor;

    public final CharSequence name;
    public final int startPos;
    public final int endPos;

    public SaveThread(FileLoadActivity editor, CharSequence name, int startFrame, int endFrame) {
        super();

        this.editor = editor;
        this.name = name;
        startPos = startFrame;
        endPos = endFrame;
    }

    @Override
    public void run() {
        String outPath = getOutputPath(editor, name, ".mp3");
        if (outPath == null) {
            getHandler(editor).post(new NoUniqueFilenameRunnable(this));
            return;
        }
        File outFile = new File(outPath);

        Boolean fail = false;
        try {
            // The third argument is a length, not an end: startPos 100 and endPos 350 write 250
            // starting at 100.
            getSoundFile(editor).writeSegment(outFile, startPos, endPos - startPos);


        } catch (Exception e) {
            // A failed write removes any partial file so no broken output is left at outPath.
            if (outFile.exists()) {
                outFile.delete();
            }
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("Ringdroid", "Error: Failed to create " + outPath);
            Log.e("Ringdroid", writer.toString());

            fail = true;
            getProgressDialog(editor).dismiss();
            getHandler(editor).post(new WriteErrorRunnable(this, e));
            return;
        }

        try {
            SoundFile.create(
                    outPath,
                    new SaveProgressListener(this));
        } catch (Exception e) {
            getProgressDialog(editor).dismiss();
            e.printStackTrace();

            // The status text is stored first, then SetStatusRunnable shows it on the UI thread.
            setStatus(editor, e.toString());
            editor.runOnUiThread(new SetStatusRunnable(this));

            getHandler(editor).post(new WriteErrorRunnable(this, e));
            return;
        }
        // The progress dialog is dismissed on every path before the outcome is posted.
        getProgressDialog(editor).dismiss();
        getHandler(editor).post(new SaveFinishedRunnable(this, outPath));

    }


}
