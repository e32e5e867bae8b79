/*
 * Last step of a successful save: posted with the written path, it passes the thread's activity,
 * base name, that path and file kind to AddMusicActivity.onAudioSaved.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

public class ReportSavedPathRunnable implements Runnable {

    public final SaveAudioThread saveThread;
    public final String outPath;

    public ReportSavedPathRunnable(SaveAudioThread saveThread, String outputPath) {
        this.saveThread = saveThread;
        this.outPath = outputPath;
    }

    @Override
    public void run() {
        AddMusicActivity.onAudioSaved(saveThread.activity, saveThread.baseName, outPath, saveThread.fileKind);
    }

}
