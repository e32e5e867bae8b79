/*
 * Sends a click on a store row's download control to the store item listener, passing along that
 * row's MediaOption.
 */
package app.video.listeners;

import android.view.View;

import app.video.model.MediaOption;

public class DownloadClickListener implements View.OnClickListener {

    public final StoreAdapter.StoreViewHolder holder;
    public final StoreAdapter.OnStoreItemClickListener listener;
    public final MediaOption item;

    public DownloadClickListener(StoreAdapter.StoreViewHolder host, StoreAdapter.OnStoreItemClickListener storeActionListener, MediaOption downloadItem) {
        this.holder = host;
        this.listener = storeActionListener;
        this.item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so the position matches the row's current
        // place in the list, not where it was bound.
        listener.onItemSelected(item, holder.getAdapterPosition());
    }
}
