/*
 * Play button click for one FolderAdapter row: it acts only when the row is the selected one, then
 * swaps the row's play button for the icon and plays the row's file in mode 1.
 */
package app.addmusic.folder;

import android.media.MediaPlayer;
import android.view.View;

import java.io.File;

public class PlayButtonListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final int position;
    public final FolderAdapter.FolderViewHolder holder;

    public PlayButtonListener(FolderAdapter adapter, int position, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any row other than selectedPosition are ignored.
        if (adapter.selectedPosition != position) {
            return;
        }
        // Whether or not previewPlayer is playing, the icon is shown and the play button hidden;
        // if previewPlayer is null the views are left as they are.
        MediaPlayer mediaPlayer = adapter.previewPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
            }
        }

        adapter.playFile(new File(adapter.items.get(position).getPath()).getAbsolutePath(), position, 1);

    }
}
