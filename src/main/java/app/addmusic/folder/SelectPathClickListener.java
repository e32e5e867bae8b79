/*
 * Click listener that starts a download of the track from ApiConfig.MEDIA_URL followed by its file
 * name, then cancels the adapter's download dialog.
 */
package app.addmusic.folder;

import android.view.View;

import app.music.model.Song;
import app.music.storage.ApiConfig;

public class SelectPathClickListener implements View.OnClickListener {

    public final MusicDownloadAdapter owner;
    public final Song track;

    public SelectPathClickListener(MusicDownloadAdapter owner, Song track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        MusicDownloadAdapter.startDownload(owner, ApiConfig.MEDIA_URL + track.getFileName());
        owner.downloadDialog.cancel();
    }
}
