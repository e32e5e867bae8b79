package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * Posted when recording threw; shows the record error alert.
 */
public class ShowLoadErrorRunnable implements Runnable {

    public final MusicLoadThread loadThread;
    public final Exception e;

    public ShowLoadErrorRunnable(MusicLoadThread loadThread, Exception e) {
        this.loadThread = loadThread;
        this.e = e;
    }

    @Override
    public void run() {
        AddMusicActivity.showAlertMessage(e, AddMusicActivity.instance.getText(R.string.music_record_error));
    }
}
