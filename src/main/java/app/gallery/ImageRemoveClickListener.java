/*
 * Removes one image from the shared selection when its remove button is tapped in
 * SelectedImagesAdapter, then notifies the optional item callback and redraws the whole grid.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.model.ImageItem;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

public class ImageRemoveClickListener implements View.OnClickListener {
    public final SelectedImagesAdapter owner;
    public final int position;
    public final ImageItem item;

    public ImageRemoveClickListener(SelectedImagesAdapter owner, int position, ImageItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // In edit mode, lowers minChangedIndex to the slot before the removed one, floored at 0;
        // removing position 3 with 10 stored gives 2, removing position 0 gives 0.
        if (this.owner.activity.isEditMode) {
            MyApplication application = this.owner.application;
            application.minChangedIndex = Math.min(application.minChangedIndex, Math.max(0, this.position - 1));
        }
        // Runs before removeSelectedImage because contains must look at the selection while the
        // image is still in it.
        if (ImageSelectionActivity_loveVedioMaker.isEditingSelection && this.position < ImageSelectionActivity_loveVedioMaker.editedImages.size() && this.owner.application.getSelectedImages().contains(ImageSelectionActivity_loveVedioMaker.editedImages.get(this.position))) {
            ImageSelectionActivity_loveVedioMaker.editedImages.remove(this.position);
        }
        this.owner.application.removeSelectedImage(this.position);
        if (this.owner.itemClickListener != null) {
            this.owner.itemClickListener.onItemClick(view, this.item);
        }
        if (this.owner.isMinimumNotMet()) {
            Toast.makeText(this.owner.activity, "Please Select more than 3 image", Toast.LENGTH_SHORT).show();
        }
        // A full refresh is needed since every later position shifts and bound listeners hold old
        // indices.
        this.owner.notifyDataSetChanged();
    }
}
