/*
 * Cancel button for the download dialog: it clears the shared MusicStorage.isLoading flag, then
 * cancels the adapter's downloadDialog.
 */
package app.addmusic.folder;

import android.view.View;

import app.music.storage.MusicStorage;

public class CancelClickListener implements View.OnClickListener {

    public final MusicDownloadAdapter owner;

    public CancelClickListener(MusicDownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MusicStorage.isLoading = false;
        owner.downloadDialog.cancel();
    }
}
