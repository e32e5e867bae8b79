/*
 * Confirm button listener that holds one Song; a click passes the adapter and that track to
 * MusicDownloadAdapter.openAfterAd.
 */
package app.addmusic.folder;

import android.view.View;

import app.music.model.Song;

public class ConfirmClickListener implements View.OnClickListener {

    public final MusicDownloadAdapter owner;
    public final Song track;

    public ConfirmClickListener(MusicDownloadAdapter owner, Song track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        MusicDownloadAdapter.openAfterAd(owner, track);
    }
}
