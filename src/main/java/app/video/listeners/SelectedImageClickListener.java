package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

import app.gallery.ItemClickCallback;

/**
 * Ignores the view and the item; every click refreshes the selection and redraws imageAdapter.
 */
public class SelectedImageClickListener implements ItemClickCallback<Object> {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public SelectedImageClickListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View ignored, Object item) {
        activity.refreshSelection();
        activity.imageAdapter.notifyDataSetChanged();
    }
}
