/*
 * Posted by SaveAudioThread when makeFilename returns null for the first .m4a name; when the
 * handler runs it, it shows the no-unique-filename final alert.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class NoUniqueNameRunnable implements Runnable {
    public final SaveAudioThread saveThread;

    public NoUniqueNameRunnable(SaveAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        AddMusicActivity.showFinalAlert(saveThread.activity, new Exception(),
                R.string.no_unique_filename);
    }
}
