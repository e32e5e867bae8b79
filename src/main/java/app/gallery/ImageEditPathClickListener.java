/*
 * Opens the image editor when the thumbnail area of an EditImagesAdapter row is tapped, with no ad
 * step, applying the same guards as the edit button.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.util.ImageEditorLauncher;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class ImageEditPathClickListener implements View.OnClickListener {
    public final EditImagesAdapter adapter;
    public final EditImagesAdapter.EditImageViewHolder holder;
    public final int position;
    public ImageEditPathClickListener(EditImagesAdapter adapter, EditImagesAdapter.EditImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A tap is refused with a please-wait toast while the adapter is processing or this row's
        // loading bar is visible.
        if (adapter.isProcessing) {
            Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        }
        else if (holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        }
        else {
            // The shared edit position is set before the editor starts, using the index captured
            // when the row was bound.
            MyApplication.editImagePosition = position;
            ImageEditorLauncher.forImage(adapter.application.getSelectedImages().get(position).imagePath).start(adapter.activity);
        }
    }
}
