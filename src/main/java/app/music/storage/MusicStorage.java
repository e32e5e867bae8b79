/*
 * Static app-wide state: one shared progress dialog with show and dismiss helpers, playback flags,
 * and the "MYMUSIC" preferences that hold a set of music paths. saveMusicPath writes that set
 * under "MUSICPATH" and loadMusicPaths reads it back as Song objects, and both reassign the shared
 * preferences field. dismissProgress works on the dialog from the latest showProgress call, so
 * showProgress has to run first.
 */
package app.music.storage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.music.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Manages music file-path persistence and progress dialog helpers.
 */
public class MusicStorage {

    public static String sourceType = "2";
    public static ProgressDialog progressDialog;

    public static Boolean playerStarted = false;
    public static Boolean isLoading = false;
    public static Boolean isPlaying = false;

    /**
     * The "MYMUSIC" preferences, assigned by saveMusicPath and loadMusicPaths.
     */
    public static SharedPreferences preferences;

    /** Dismiss the progress dialog if it's showing. */
    public static void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Show a non-cancelable loading progress dialog. */
    public static void showProgress(Context mContext) {
        // Each call builds a new dialog and overwrites the field, so dismissProgress only reaches
        // the most recent one.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Its Loding......");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Persist the currently-selected music path to SharedPreferences. */
    public static void saveMusicPath(Context context, String path) {
        // The stored set holds just this one path and replaces whatever set was saved before.
        Set<String> stringSet = new HashSet<>();
        stringSet.add(path);

        preferences = context.getSharedPreferences("MYMUSIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putStringSet("MUSICPATH", stringSet);
        // commit writes synchronously, so a load right after this call sees the new path.
        edit.commit();
    }

    /** Load the previously-saved song list from SharedPreferences. */
    public static ArrayList<Song> loadMusicPaths(Context mContext) {
        ArrayList<Song> songs = new ArrayList<>();

        Set<String> paths = new HashSet<>();

        preferences = mContext.getSharedPreferences("MYMUSIC", Context.MODE_PRIVATE);
        if (preferences != null) {
            // A missing key gives the empty default set, and the method then returns an empty
            // list.
            paths.addAll(preferences.getStringSet("MUSICPATH", new HashSet<String>()));

            for (Iterator<String> iterator = paths.iterator(); iterator.hasNext(); ) {
                String path = iterator.next();
                File file = new File(String.valueOf(path));
                // Each entry gets the id "1", the full path and the file's last name segment, so a
                // saved "/sdcard/a.mp3" yields the name "a.mp3".
                songs.add(new Song("1", path, file.getName()));
            }
        }

        return songs;
    }
}
