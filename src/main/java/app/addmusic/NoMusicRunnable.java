/*
 * Shows the record-error final alert through the activity's current instance, passing null as the
 * second argument; RecordAudioThread posts it when recording returned no sound file.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * Posted when the recording gave no audio.
 */
public class NoMusicRunnable implements Runnable {

    public final RecordAudioThread recordThread;

    public NoMusicRunnable(RecordAudioThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        AddMusicActivity.showFinalAlert(AddMusicActivity.instance, null, R.string.music_record_error);
    }
}
