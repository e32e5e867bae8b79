/*
 * Routes a click on a store row's thumbnail to the shared item listener, the same call the
 * download label makes.
 */
package app.video.listeners;

import android.view.View;

import app.video.model.MediaOption;

public class ThumbClickListener implements View.OnClickListener {

    public final StoreAdapter.StoreViewHolder holder;
    public final StoreAdapter.OnStoreItemClickListener listener;
    public final MediaOption item;

    public ThumbClickListener(StoreAdapter.StoreViewHolder host, StoreAdapter.OnStoreItemClickListener thumbClickListener, MediaOption downloadItem) {
        this.holder = host;
        this.listener = thumbClickListener;
        this.item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows the row's current adapter position.
        listener.onItemSelected(item, holder.getAdapterPosition());
    }
}
