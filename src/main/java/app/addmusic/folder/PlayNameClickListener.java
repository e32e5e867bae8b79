package app.addmusic.folder;

import android.view.View;

import app.music.model.Song;

/**
 * Forwards a click to MusicPlayAdapter.onPlayClick with the adapter, row holder and song captured
 * at bind time.
 */
public class PlayNameClickListener implements View.OnClickListener{
		public final MusicPlayAdapter owner;
		public final MusicPlayAdapter.PlayViewHolder comp;
		public final Song par;

		public PlayNameClickListener(MusicPlayAdapter owner, MusicPlayAdapter.PlayViewHolder comp, Song par) {
			this.owner = owner;
			this.comp = comp;
			this.par = par;
		}

		@Override
		public void onClick(View view) {
			MusicPlayAdapter.onPlayClick(this.owner, this.comp, this.par);
		}
	}
