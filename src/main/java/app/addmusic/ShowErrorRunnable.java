package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * The exception is null in the out-of-space case, so only message carries the reason.
 */
public class ShowErrorRunnable implements Runnable {

    public final SaveAudioThread saveThread;
    public final Exception e;
    public final CharSequence message;

    public ShowErrorRunnable(SaveAudioThread saveThread, Exception e, CharSequence message) {
        this.saveThread = saveThread;
        this.e = e;
        this.message = message;
    }

    @Override
    public void run() {
        AddMusicActivity.showAlertMessage(e, message);
    }

}
