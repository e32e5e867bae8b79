package app.gallery;

import app.media.AppPaths;

/**
 * Runs AppPaths.deleteThemeFiles for one theme name off the calling thread.
 */
public class LoadThemeThread extends Thread {
    public final ThemeAdapter owner;
    public final String themeName;

    public LoadThemeThread(ThemeAdapter adapter, String themeName) {
        this.owner = adapter;
        this.themeName = themeName;
    }

    @Override
    public void run() {
        AppPaths.deleteThemeFiles(this.themeName);
    }
}
