package app.addmusic;

import app.addmusic.tag.SoundFile;
import com.music_new.AddMusicActivity;

/**
 * Records the sound file off the UI thread, then posts the outcome (no music, record error or
 * recorded) to the activity handler.
 */
public final class RecordAudioThread extends Thread {

    public final SoundFile.ProgressListener callback;

    public RecordAudioThread(SoundFile.ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {

            AddMusicActivity.setSoundFile(SoundFile.record(callback));

            // A null result means nothing was recorded; returning here skips building the
            // SoundFilePlayer.
            if (AddMusicActivity.getSoundFile() == null) {
                AddMusicActivity.getLoadingDialog().dismiss();

                AddMusicActivity.getHandler().post(new NoMusicRunnable(this));

                return;
            }
            AddMusicActivity.setWaveformLoader(new SoundFilePlayer(AddMusicActivity.getSoundFile()));
        } catch (final Exception e) {

            AddMusicActivity.getLoadingDialog().dismiss();

            e.printStackTrace();
            AddMusicActivity.setInfoContent(e.toString());

            // The error text is shown on the UI thread before the error alert is posted.
            AddMusicActivity.instance.runOnUiThread(new ShowRecordErrorInfoRunnable(this));

            AddMusicActivity.getHandler().post(new ShowRecordErrorRunnable(this, e));
            return;
        }

        AddMusicActivity.getLoadingDialog().dismiss();
        // If a finish was requested during loading, the activity closes instead of showing the
        // loaded view.
        if (AddMusicActivity.isFinishRequested()) {
            AddMusicActivity.instance.finish();
            return;
        }

        AddMusicActivity.getHandler().post(new ShowLoadedRunnable(this));

    }
}
