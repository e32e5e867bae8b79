/*
 * Handles a tap on an album tile by making its folder the shared selected folder, passing the
 * folder's first image to the adapter's callback when one is set, then rebinding all rows.
 */
package app.gallery;

import android.view.View;

import app.model.ImageItem;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String folder;
    public final ImageItem item;

    public AlbumClickListener(AlbumAdapter adapter, String folder, ImageItem item) {
        this.adapter = adapter;
        this.folder = folder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.app.setSelectedFolder(folder);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, item);
        }
        // A full rebind is needed because both the old and the new selected tile change background
        // colour.
        adapter.notifyDataSetChanged();
    }
}
