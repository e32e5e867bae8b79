package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * Posted when the recording gave no audio.
 */
public class NoMusicRunnable implements Runnable {

    public final MusicLoadThread loadThread;

    public NoMusicRunnable(MusicLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        AddMusicActivity.showFinalAlert(AddMusicActivity.instance, null, R.string.music_record_error);
    }
}
