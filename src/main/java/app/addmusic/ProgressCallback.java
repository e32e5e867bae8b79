/*
 * Progress listener passed to SoundFile.create when SaveAudioThread reloads its output; it ignores
 * the fraction and returns true for each report.
 */
package app.addmusic;

import app.addmusic.tag.SoundFile;

public class ProgressCallback implements SoundFile.ProgressListener {

    public final SaveAudioThread saveThread;

    public ProgressCallback(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public boolean onProgress(double fractionComplete) {
        return true;
    }
}
