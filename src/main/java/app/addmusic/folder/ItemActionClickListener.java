/*
 * Click listener bound to one download-list row; it passes the adapter, that row's holder and its
 * Song to MusicDownloadAdapter.onDownloadClick, the same call ItemActionTapListener makes.
 */
package app.addmusic.folder;

import android.view.View;

import app.music.model.Song;

public class ItemActionClickListener implements View.OnClickListener {

    public final MusicDownloadAdapter owner;
    public final MusicDownloadAdapter.MusicViewHolder holder;
	public final Song track;

	public ItemActionClickListener(MusicDownloadAdapter owner, MusicDownloadAdapter.MusicViewHolder holder, Song track) {

        this.owner = owner;
        this.holder = holder;
		this.track = track;
	}

	@Override
	public void onClick(View actionView) {
		MusicDownloadAdapter.onDownloadClick(owner, holder, track);
	}
}
