/*
 * Resolves the music for the maker screen on a background thread, then refreshes that screen on
 * the UI thread. When the app is set to use theme music, the selected theme's raw audio resource
 * is copied into temp.mp3 under AppPaths.appDir; otherwise the track already selected is used. In
 * both cases a MediaPlayer is prepared on that source, the track gets its path and the title
 * "temp", and it is stored back with setSelectedMusic. The UiRefreshRunnable post at the end runs
 * on both branches, even after a swallowed error.
 */
package app.video.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.media.AppPaths;
import app.media.data.AudioTrack;
import app.theme.MovieTheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the selected audio in a background thread, then refreshes the
 * maker screen on the UI thread.
 */
public class AudioLoaderThread extends Thread {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;

    public AudioLoaderThread(ImageToVideoMakerActivity_loveVedioMaker videoMaker) {
        this.maker = videoMaker;
    }

    @Override
    public void run() {
        MovieTheme theme = maker.application.selectedTheme;
        if (maker.application.useThemeMusic) {
            try {
                /* -- Replace the previously copied temp music -- */
                AppPaths.appDir.mkdirs();
                File musicFile = new File(AppPaths.appDir, "temp.mp3");
                // Any earlier temp.mp3 is removed and an empty file is created, so each run holds
                // only the current theme's audio.
                if (musicFile.exists()) {
                    AppPaths.deleteFile(musicFile);
                }
                musicFile.createNewFile();

                /* -- Copy the theme's raw audio to the temp file -- */
                InputStream in = maker.getResources().openRawResource(theme.getMusicResId());
                FileOutputStream out = new FileOutputStream(musicFile);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in chunks of up to 1024 bytes until read reports no more data.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }

                /* -- Prepare a player to read the track duration -- */
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(musicFile.getAbsolutePath());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                AudioTrack track = new AudioTrack();
                track.path = musicFile.getAbsolutePath();
                mp.setOnPreparedListener(new LocalAudioPreparedListener(this, track));

                /* -- Hand the track to the application -- */
                track.title = "temp";
                // If any step above throws, the catch below skips this call, so the application
                // keeps its previous selection.
                maker.application.setSelectedMusic(track);
            } catch (Exception ex) { /* no-op */ }
        } else {
            // Expects getSelectedMusic to return a track, because its source is read again below
            // outside any try block.
            AudioTrack track = maker.application.getSelectedMusic();
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(track.getSource());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null source is stored as an empty path instead of null.
            if (track.getSource() != null) {
                track.path = track.getSource();
            } else {
                track.path = "";
            }
            mp.setOnPreparedListener(new RawAudioPreparedListener(this, track));

            /* -- Hand the track to the application -- */
            track.title = "temp";
            maker.application.setSelectedMusic(track);
        }
        // Posted to the UI thread because UiRefreshRunnable updates views, which must not be
        // touched from this background thread.
        maker.runOnUiThread(new UiRefreshRunnable());
    }

    /** Refreshes the UI on the main thread after background audio loading. */
    class UiRefreshRunnable implements Runnable {
        @Override
        public void run() {
            maker.updateMusicViews();
            maker.playerRunnable.refresh();
        }
    }
}
