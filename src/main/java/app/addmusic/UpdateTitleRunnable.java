package app.addmusic;

import com.music_new.AddMusicActivity;

public class UpdateTitleRunnable implements Runnable {

    public final SaveAudioThread saveThread;

    public UpdateTitleRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        // Shows the stored error text; must run on the UI thread.
        AddMusicActivity.getInfoView().setText(AddMusicActivity.getInfoContent());

    }
}
