package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * The exception is null in the out-of-space case, so only final_error carries the reason.
 */
public class ShowErrorRunnable implements Runnable {

    public final SaveAudioThread saveThread;
    public final Exception e;
    public final CharSequence final_error;

    public ShowErrorRunnable(SaveAudioThread saveThread, Exception e, CharSequence final_error) {
        this.saveThread = saveThread;
        this.e = e;
        this.final_error = final_error;
    }

    @Override
    public void run() {
        AddMusicActivity.showAlertMessage(e, final_error);
    }

}
