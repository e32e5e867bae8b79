/*
 * Removes one image from the shared selection when its remove control is tapped, unless that row's
 * loading bar is showing. It lowers MyApplication's earliest changed index, marks the images as
 * changed, passes the removed position to the adapter's callback through the view's tag, and
 * rebinds the list.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.model.ImageItem;

public class EditImageRemoveClickListener implements View.OnClickListener {
    public final EditImagesAdapter owner;
    public final EditImagesAdapter.EditImageViewHolder holder;
    public final int position;
    public final ImageItem item;

    public EditImageRemoveClickListener(EditImagesAdapter owner, EditImagesAdapter.EditImageViewHolder holder, int position, ImageItem item) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(owner.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            MyApplication application = owner.application;
            // Keeps the smallest changed index seen so far, set one before the removed image and
            // never below 0: removing position 4 gives 3, removing position 0 gives 0.
            application.minChangedIndex = Math.min(application.minChangedIndex, Math.max(0, this.position - 1));
            MyApplication.imagesChanged = true;
            owner.application.removeSelectedImage(this.position);
            // The position goes into the tag as a string, e.g. "4"; the callback runs after the
            // removal, so it sees the shortened list.
            view.setTag("" + this.position);
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onItemClick(view, this.item);
            }
            owner.notifyDataSetChanged();
        }
    }
}
