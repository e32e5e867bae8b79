package app.addmusic;

import com.music_new.AddMusicActivity;

/**
 * Run on the UI thread after a failed recording: shows the stored error text in the info view.
 */
public class ShowRecordErrorInfoRunnable implements Runnable {

    public final RecordAudioThread recordThread;

    public ShowRecordErrorInfoRunnable(RecordAudioThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        AddMusicActivity.getInfoView().setText(AddMusicActivity.getInfoContent());
    }
}
