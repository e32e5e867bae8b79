package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * Posted when the recording is ready; shows it in the editor.
 */
public class ShowLoadedRunnable implements Runnable {

    public final MusicLoadThread loadThread;

    public ShowLoadedRunnable(MusicLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        AddMusicActivity.instance.finishOpeningSoundFile();
    }
}
