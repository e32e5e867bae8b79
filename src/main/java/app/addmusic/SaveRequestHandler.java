/*
 * Handler that starts a save from a message: obj must be the CharSequence title and arg1 the new
 * file kind, which is set on the activity before saveAudio runs with that title.
 */
package app.addmusic;

import android.os.Handler;
import android.os.Message;

import com.music_new.AddMusicActivity;

public class SaveRequestHandler extends Handler {

    public final AddMusicActivity activity;

    public SaveRequestHandler(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message response) {
        CharSequence title = (CharSequence) response.obj;
        AddMusicActivity.setNewFileKind(activity, response.arg1);

        AddMusicActivity.saveAudio(activity, title);

    }
};
