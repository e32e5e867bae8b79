/*
 * Sends a click on a song row to the same MusicPlayAdapter.onPlayClick as the play button, with
 * the adapter, holder and song bound when the listener is made.
 */
package app.addmusic.folder;

import android.view.View;

import app.music.model.Song;

public class SongRowClickListener implements View.OnClickListener {
		public final MusicPlayAdapter owner;
		public final MusicPlayAdapter.PlayViewHolder holder;
		public final Song song;

		public SongRowClickListener(MusicPlayAdapter owner, MusicPlayAdapter.PlayViewHolder holder, Song song) {
			this.owner = owner;
			this.holder = holder;
			this.song = song;
		}

		@Override
		public void onClick(View view) {
			MusicPlayAdapter.onPlayClick(this.owner, this.holder, this.song);
		}
	}
