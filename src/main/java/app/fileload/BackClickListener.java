package app.fileload;

import android.view.View;

/**
 * Back arrow of the music list: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    public final MusicListActivity activity;

    public BackClickListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
