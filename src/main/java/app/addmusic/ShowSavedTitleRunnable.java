package app.addmusic;

import com.music_new.AddMusicActivity;

public class ShowSavedTitleRunnable implements Runnable {

    public final SaveAudioThread saveThread;

    public ShowSavedTitleRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        // Shows the stored error text in the info view; posted via runOnUiThread.
        AddMusicActivity.getInfoView().setText(AddMusicActivity.getInfoContent());
    }
}
