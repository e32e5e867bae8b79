/*
 * Run on the UI thread after the .wav write fails; it shows in the info view the error text that
 * SaveAudioThread stored with setInfoContent.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

public class ShowWriteErrorInfoRunnable implements Runnable {

    public final SaveAudioThread saveThread;

    public ShowWriteErrorInfoRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        AddMusicActivity.getInfoView().setText(AddMusicActivity.getInfoContent());
    }
}
