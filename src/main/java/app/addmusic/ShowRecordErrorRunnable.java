/*
 * Carries the exception thrown during recording over to the handler thread, where it is shown in
 * an alert with the record error string, resolved through the activity's current instance.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

/**
 * Posted when recording threw; shows the record error alert.
 */
public class ShowRecordErrorRunnable implements Runnable {

    public final RecordAudioThread recordThread;
    public final Exception e;

    public ShowRecordErrorRunnable(RecordAudioThread recordThread, Exception e) {
        this.recordThread = recordThread;
        this.e = e;
    }

    @Override
    public void run() {
        AddMusicActivity.showAlertMessage(e, AddMusicActivity.instance.getText(R.string.music_record_error));
    }
}
