package app.gallery;

import android.view.View;

import app.model.ImageItem;

public class ImageClickListener implements View.OnClickListener {
    public final ImageSelectionAdapter adapter;
    public final String path;
    public final ImageItem item;

    public ImageClickListener(ImageSelectionAdapter adapter, String path, ImageItem item) {
        this.adapter = adapter;
        this.path = path;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The folder is stored before the callback runs, so the listener sees the new selection.
        // The redraw then moves the highlight.
        adapter.app.setSelectedFolder(path);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, item);
        }
        adapter.notifyDataSetChanged();
    }
}
