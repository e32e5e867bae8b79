/*
 * On any album click, ignoring the clicked view and item, recomputes the activity's selection and
 * then redraws its image grid.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

import app.gallery.ItemClickCallback;

public class AlbumSelectedListener implements ItemClickCallback<Object> {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public AlbumSelectedListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View ignored, Object item) {
        activity.refreshSelection();
        // Called after refreshSelection, so every image cell rebinds against the updated
        // selection.
        activity.imageAdapter.notifyDataSetChanged();
    }
}
