/*
 * Run on the UI thread after SaveAudioThread's reload check fails; it copies the stored info
 * content into the info view.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

public class ShowCheckErrorInfoRunnable implements Runnable {

    public final SaveAudioThread saveThread;

    public ShowCheckErrorInfoRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        AddMusicActivity.getInfoView().setText(AddMusicActivity.getInfoContent());

    }
}
