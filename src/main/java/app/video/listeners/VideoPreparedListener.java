package app.video.listeners;

import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

import app.media.AppPaths;

/**
 * Once media is prepared, the seek bar range becomes the clip duration in ms and both time labels
 * are filled.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ActivityVideoPlay_loveVedioMaker savoy;

    public VideoPreparedListener(ActivityVideoPlay_loveVedioMaker savoy) {
        this.savoy = savoy;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        mp.seekTo(100);

        savoy.seekBar.setMax(mp.getDuration());

        savoy.calculateSeekPosition(mp.getDuration(), mp.getDuration());

        savoy.startDurationText.setText(AppPaths.formatDuration(mp.getCurrentPosition()));

        savoy.endDurationText.setText(AppPaths.formatDuration(mp.getDuration()));

    }

}
