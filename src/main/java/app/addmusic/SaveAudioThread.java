/*
 * Runs a save on its own thread and reports each outcome by posting a Runnable to
 * AddMusicActivity's shared handler, so the alerts and the success callback run there rather than
 * here. The audio comes from the static AddMusicActivity.getSoundFile(), so that must be set
 * before start() is called. An .m4a write is tried first; only if it throws is a .wav written, and
 * whichever file was written is then reopened as a check. Write and check failures store the error
 * text with setInfoContent and dismiss the shared save dialog before the alert is posted.
 */
package app.addmusic;

import android.util.Log;

import app.addmusic.tag.SoundFile;
import app.media.AppPaths;
import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Saves the frames startFrame to endFrame as .m4a, falls back to .wav, then reloads the result to
 * check it.
 */
public class SaveAudioThread extends Thread {

    public final AddMusicActivity activity;
    /**
     * Passed to makeFilename for both the .m4a and the .wav attempt, and passed on to onAudioSaved
     * on success.
     */
    public final CharSequence baseName;
    /**
     * Start of the range to write; the writers receive endFrame - startFrame as the length.
     */
    public final int startFrame;
    public final int endFrame;
    /**
     * This thread does not read it; it is only carried through to onAudioSaved.
     */
    public final int fileKind;

    public SaveAudioThread(AddMusicActivity activity, CharSequence baseName, int startFrame,
                           int endFrame, int fileKind) {
        super();
        this.activity = activity;
        this.baseName = baseName;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.fileKind = fileKind;
    }

    @Override
    public void run() {
        // Set only when the .m4a write throws; it decides whether a .wav attempt follows.
        boolean fallbackToWAV = false;

        String outPath = AddMusicActivity.makeFilename(activity, baseName, ".m4a");
        // A null path ends the save here, after posting the no-unique-name alert.
        if (outPath == null) {

            AddMusicActivity.getHandler().post(new NoUniqueNameRunnable(this));

            return;
        }
        File outFile = new File(outPath);
        Log.e("SAVEPATH", outPath);
        try {
            // The third argument is a length, not an end frame: frames 120 to 300 give 180.
            AddMusicActivity.getSoundFile().writeM4a(outFile, startFrame, endFrame - startFrame);
        } catch (Exception e) {

            // log the error and try to create a .wav file instead
            if (outFile.exists()) {
                // A partly written .m4a is deleted so that it is not left beside the .wav attempt.
                outFile.delete();
            }
            // The stack trace is captured as text so that it can be written to the log in one
            // call.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("Ringdroid", "Error: Failed to create " + outPath);
            Log.e("Ringdroid", writer.toString());

            fallbackToWAV = true;

        }

        // On fallback, outPath and outFile are replaced, so the reload check below reads the .wav
        // file rather than the .m4a.
        if (fallbackToWAV) {
            outPath = AddMusicActivity.makeFilename(activity, baseName, ".wav");
            if (outPath == null) {

                AddMusicActivity.getHandler().post(new NoUniqueNameRetryRunnable(this));

                return;
            }
            outFile = new File(outPath);
            try {
                AddMusicActivity.getSoundFile().writeWav(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {

                // Unlike the .m4a failure, a .wav failure ends the save: the dialog is dismissed
                // and any partial file is deleted.
                AddMusicActivity.getSaveDialog().dismiss();
                if (outFile.exists()) {
                    outFile.delete();
                }

                AddMusicActivity.setInfoContent(e.toString());

                // The info view is updated through runOnUiThread, while the alert goes through the
                // handler; the two are queued separately.
                activity.runOnUiThread(new ShowWriteErrorInfoRunnable(this));

                CharSequence error = null;
                Exception shownException = null;

                // Only an exact "No space left on device" message picks the no-space text, and
                // then no exception is passed, so the alert shows only that text; any other
                // message, or a null one, gives write_error together with the exception.
                if (e.getMessage() != null
                        && e.getMessage().equals("No space left on device")) {
                    error = activity.getResources().getText(R.string.no_space_error);
                    shownException = null;
                } else {
                    error = activity.getResources().getText(R.string.write_error);
                    shownException = e;
                }

                AddMusicActivity.getHandler().post(new ShowErrorRunnable(this, shownException, error));

                return;
            }
        }

        // Try to load the new file to make sure it worked

        try {
            // Reopening the written file with SoundFile.create checks that it can be read back;
            // the created object is not kept.
            final SoundFile.ProgressListener listener = new ProgressCallback(this);
            SoundFile.create(outPath, listener);
            // AppPaths.savedPath is set only after the reload has succeeded.
            AppPaths.savedPath = outPath;

        } catch (final Exception e) {

            AddMusicActivity.getSaveDialog().dismiss();

            e.printStackTrace();
            AddMusicActivity.setInfoContent(e.toString());

            activity.runOnUiThread(new ShowCheckErrorInfoRunnable(this));

            // A failed reload is reported with the write_error text and the exception.
            AddMusicActivity.getHandler().post(new WriteErrorRunnable(this, e));

            return;
        }

        // The save dialog is dismissed before the success Runnable is posted.
        AddMusicActivity.getSaveDialog().dismiss();
        AddMusicActivity.getHandler().post(new ReportSavedPathRunnable(this, outPath));

    }
}
