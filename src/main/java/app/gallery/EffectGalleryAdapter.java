/*
 * Shows a fixed row of 12 effect thumbnails taken from
 * ImageEditorActivity_loveVedioMaker.effectThumbnails and marks the selected one with a coloured
 * border. setSelectedPosition stores the new index and asks RecyclerView to redraw the old and new
 * rows, and each bind compares its position with selectedPosition to choose the border.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.media.effect.Effect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.view.RoundedImageView;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class EffectGalleryAdapter extends RecyclerView.Adapter<EffectGalleryAdapter.GalleryImageViewHolder> {
    public Context context;
    public Effect effect;
    public LayoutInflater inflater;
    /**
     * Starts at the first effect; a value of -1 is treated as no selection when the old row would
     * be redrawn.
     */
    public int selectedPosition = 0;

    public Object getItem(int i) {
        return null;
    }

    public EffectGalleryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(GalleryImageViewHolder galleryImageViewHolder, int i) {
        galleryImageViewHolder.bind(i);
    }

    public void setSelectedPosition(int i) {
        // Redraw the previous row so its border clears; moving from 2 to 5 notifies rows 2 and 5.
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
        if (this.selectedPosition != i) {
            this.selectedPosition = i;
        }
        notifyItemChanged(i);
    }

    @Override
    public GalleryImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GalleryImageViewHolder(this.inflater.inflate(R.layout.gallery_image_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Fixed count, independent of how many thumbnails exist.
        return 12;
    }

    class GalleryImageViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView preview;

        public GalleryImageViewHolder(View view) {
            super(view);
            this.preview = (RoundedImageView) view.findViewById(R.id.gallery_image_preview_item);
        }

        public void bind(int i) {
            // Positions past the end of the thumbnail list get no bitmap set here, so the view
            // keeps whatever image it already showed.
            if (i < ImageEditorActivity_loveVedioMaker.effectThumbnails.size()) {
                this.preview.setImageBitmap(ImageEditorActivity_loveVedioMaker.effectThumbnails.get(i));
            }
            if (EffectGalleryAdapter.this.selectedPosition == i) {
                this.preview.setBorderColor(EffectGalleryAdapter.this.context.getResources().getColor(R.color.selected_color));
            } else {
                this.preview.setBorderColor(Color.TRANSPARENT);
            }
        }
    }
}
