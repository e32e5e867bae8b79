/*
 * Posted by SaveAudioThread when the .m4a write has failed and no .wav name can be made; it shows
 * the no-unique-filename final alert.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class NoUniqueNameRetryRunnable implements Runnable {
    public final SaveAudioThread saveThread;

    public NoUniqueNameRetryRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        AddMusicActivity.showFinalAlert(saveThread.activity, new Exception(),
                R.string.no_unique_filename);
    }
}
