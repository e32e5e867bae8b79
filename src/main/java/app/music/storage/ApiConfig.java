package app.music.storage;

import app.ads.PrefsManager;

/**
 * API URL constants.
 */
public class ApiConfig {

    /** Base URL of the app's server (from PrefsManager). */
    public static final String SERVER_URL = PrefsManager.getUrl();

    /** Data URL (from PrefsManager). */
    public static final String MEDIA_URL = PrefsManager.getDataUrl();

    /** Relative path for fetching the song list. Append the package name. */
    public static final String SONG_PATH = "Song/GetSong?package_name=";
}
