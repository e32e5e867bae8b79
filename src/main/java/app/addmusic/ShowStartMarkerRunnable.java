/*
 * Marks the start marker visible in the activity and sets its alpha to fully opaque.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

public final class ShowStartMarkerRunnable implements Runnable {
    @Override
    public void run() {
        AddMusicActivity.setStartVisible(true);
        AddMusicActivity.getStartMarker().setAlpha(1f);
    }
}
