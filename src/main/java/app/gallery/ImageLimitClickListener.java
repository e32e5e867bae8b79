/*
 * Guards a gallery tap with a per-mode cap on the number of selected images, then lets
 * GalleryAdapter.selectImage do the selection.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.ui.misc.AppConfig;
import app.model.ImageItem;

/**
 * Limits how many images can be picked, based on AdManager.templateMode, before delegating to
 * selectImage.
 */
public class ImageLimitClickListener implements View.OnClickListener {
    public final int position;
    public final GalleryAdapter gallery;
    public final GalleryAdapter.GalleryViewHolder holder;
    public final ImageItem item;

    public ImageLimitClickListener(GalleryAdapter gallery, GalleryAdapter.GalleryViewHolder holder, ImageItem item, int position) {
        this.gallery = gallery;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In magic mode the cap is the number of AppConfig.selectedPaths: with 5 paths, taps go
        // through while 0 to 4 images are selected, and a tap with 5 selected shows the toast.
        if (AdManager.templateMode.equals("magic")) {
            if (gallery.application.getSelectedImages().size() < AppConfig.selectedPaths.size()) {
                gallery.selectImage(holder, item, position, v);
            } else {
                Toast.makeText(gallery.context, "Must select " + AppConfig.selectedPaths.size() + " images.", Toast.LENGTH_SHORT).show();
            }
        } else if(AdManager.templateMode.equals("lyrical")){
           // Lyrical mode caps at a fixed 30: with 29 selected the tap is accepted, and any
           // further tap shows the toast.
           if (gallery.application.getSelectedImages().size() < 30) {
                gallery.selectImage(holder, item, position, v);
            } else {
                Toast.makeText(gallery.context, "Must select 30 images.", Toast.LENGTH_SHORT).show();
            }
        }else {
            // Any other mode has no cap.
            gallery.selectImage(holder, item, position, v);
        }
    }
}
