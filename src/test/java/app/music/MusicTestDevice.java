package app.music;

import static testutil.TestDevice.run;

import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.PrefsManager;
import stub.server.StandInServer;
import testutil.FakeMediaStore;

import java.io.File;

/**
 * The test device: tones made with ffmpeg on its storage, listed by a MediaStore audio table
 * (Robolectric has no media provider), a media player that knows their lengths, and the app's
 * stand-in server.
 */
public class MusicTestDevice {

    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "duration", "is_music"};
    final FakeMediaStore store = FakeMediaStore.install(COLUMNS);
    /** Media players given a source since install. */
    static int opened;

    /** Also brings up the stand-in server and points the app at it, as the splash would. */
    static MusicTestDevice install() throws Exception {
        StandInServer.start();
        PrefsManager.setUrl("http://127.0.0.1:" + StandInServer.port() + "/api/");
        opened = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened++;
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        return new MusicTestDevice();
    }

    /** Makes a sine tone MP3 of the given seconds and lists it in the audio table. */
    File addTone(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name + ".mp3");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-b:a", "64k", file.getPath());
        store.addRow(store.rows.size() + 1, file.getPath(), file.getName(), name, seconds * 1000, 1);
        return file;
    }

    static double probeSeconds(File file) throws Exception {
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath())).trim());
    }
}
