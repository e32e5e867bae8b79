package app.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.PrefsManager;
import stub.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The test device: tones made with ffmpeg on its storage, listed by a MediaStore audio table
 * (Robolectric has no media provider), a media player that knows their lengths, and the app's
 * stand-in server.
 */
public class MusicTestDevice extends ContentProvider {

    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "duration", "is_music"};
    final List<Object[]> rows = new ArrayList<>();

    /** Also brings up the stand-in server and points the app at it, as the splash would. */
    static MusicTestDevice install() throws Exception {
        StandInServer.start();
        PrefsManager.setUrl("http://127.0.0.1:" + StandInServer.port() + "/api/");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        return Robolectric.setupContentProvider(MusicTestDevice.class, "media");
    }

    /** Makes a sine tone MP3 of the given seconds and lists it in the audio table. */
    File addTone(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name + ".mp3");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-b:a", "64k", file.getPath()).inheritIO().start();
        assertTrue(p.waitFor() == 0);
        rows.add(new Object[]{rows.size() + 1, file.getPath(), file.getName(), name, seconds * 1000, 1});
        return file;
    }

    static double probeSeconds(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()).start();
        String out = new java.util.Scanner(p.getInputStream()).next().trim();
        p.waitFor();
        return Double.parseDouble(out);
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            if (selection == null || !selection.startsWith("_data") || row[1].equals(args[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
