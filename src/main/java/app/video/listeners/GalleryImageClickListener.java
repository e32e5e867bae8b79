/*
 * Handles item clicks without looking at the clicked view or item. Each click reruns the
 * activity's selection refresh and then rebinds every row of the album list, not only the clicked
 * one.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

import app.gallery.ItemClickCallback;

/**
 * Refreshes the selection before notifying albumAdapter, so the adapter sees the new state.
 */
public class GalleryImageClickListener implements ItemClickCallback<Object> {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public GalleryImageClickListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View ignored, Object item) {
        activity.refreshSelection();
        activity.albumAdapter.notifyDataSetChanged();
    }
}
