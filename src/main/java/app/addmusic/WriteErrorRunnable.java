/*
 * Posted by SaveAudioThread when reopening the saved file fails; it shows an alert with the
 * exception and the activity's write_error text.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class WriteErrorRunnable implements Runnable {

    public final SaveAudioThread saveThread;
    public final Exception e;

    public WriteErrorRunnable(SaveAudioThread saveThread, Exception e) {

        this.saveThread = saveThread;

        this.e = e;
    }

    @Override
    public void run() {
        AddMusicActivity.showAlertMessage(e, saveThread.activity.getResources().getText(R.string.write_error));
    }
}
