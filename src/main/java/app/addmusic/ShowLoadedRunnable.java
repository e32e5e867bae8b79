package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * Posted when the recording is ready; shows it in the editor.
 */
public class ShowLoadedRunnable implements Runnable {

    public final RecordAudioThread recordThread;

    public ShowLoadedRunnable(RecordAudioThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        AddMusicActivity.instance.finishOpeningSoundFile();
    }
}
