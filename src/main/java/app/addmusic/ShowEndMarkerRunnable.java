/*
 * Marks the end marker visible and makes it fully opaque with alpha 1.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

public final class ShowEndMarkerRunnable implements Runnable {

    @Override
    public void run() {
        AddMusicActivity.setEndVisible(true);
        AddMusicActivity.getEndMarker().setAlpha(1f);

    }
}
