/*
 * Handler that keeps a reference to an AddMusicActivity; its handleMessage is empty, so any
 * message sent to it has no effect.
 */
package app.addmusic;

import android.os.Handler;
import android.os.Message;

import com.music_new.AddMusicActivity;

public class EmptyHandler extends Handler {

    public final AddMusicActivity activity;

    public EmptyHandler(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message response) {

    }
}
