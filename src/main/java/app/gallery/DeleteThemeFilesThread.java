/*
 * Runs AppPaths.deleteThemeFiles for one theme name on a separate thread, so the caller returns
 * before the deletion finishes.
 */
package app.gallery;

import app.media.AppPaths;

public class DeleteThemeFilesThread extends Thread {
    public final ThemeAdapter adapter;
    public final String themeName;

    public DeleteThemeFilesThread(ThemeAdapter adapter, String themeName) {
        this.adapter = adapter;
        this.themeName = themeName;
    }

    @Override
    public void run() {
        AppPaths.deleteThemeFiles(this.themeName);
    }
}
