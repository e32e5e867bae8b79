/*
 * Shows the images chosen so far on the image-selection screen as small square thumbnails followed
 * by empty placeholder slots. Counts and lookups go through MyApplication's selected-images list
 * on every call, so the grid follows that list once notified. Each content row gets an
 * ImageRemoveClickListener holding its position and image, and the hosting
 * ImageSelectionActivity_loveVedioMaker supplies isEditMode, which decides when removal is
 * withheld.
 */
package app.gallery;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.SelectionImageViewHolder> {
    public Context context;
    /**
     * View types: 0 for a selected image, 1 for an empty placeholder slot.
     */
    public final int contentType;
    public final int placeholderType;
    public ImageSelectionActivity_loveVedioMaker activity;
    public MyApplication application;
    public RequestManager requestManager;
    public LayoutInflater inflater;
    public ItemClickCallback<Object> itemClickListener;
    public int thumbnailSize;
    public int screenHeight;
    /**
     * When true, the 20 trailing placeholder slots are dropped and every position is an image.
     */
    public boolean hidePlaceholders;

    public class SelectionImageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnail, removeButton, editButton;

        public SelectionImageViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.removeButton = view.findViewById(R.id.ivRemove);
            this.editButton = view.findViewById(R.id.ivEdit);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SelectedImagesAdapter.this.thumbnailSize, SelectedImagesAdapter.this.thumbnailSize);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.thumbnail.setLayoutParams(layoutParams);
        }

        public void dispatchItemClick(View view, Object obj) {
            if (SelectedImagesAdapter.this.itemClickListener != null) {
                SelectedImagesAdapter.this.itemClickListener.onItemClick(view, obj);
            }
        }
    }

    /**
     * The context must be an ImageSelectionActivity_loveVedioMaker, since it is cast to one here.
     */
    public SelectedImagesAdapter(Context context) {
        this.placeholderType = 1;
        this.contentType = 0;
        this.hidePlaceholders = false;
        this.context = context;
        this.activity = (ImageSelectionActivity_loveVedioMaker) context;
        this.application = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(this.context);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Thumbnail edge is a quarter of the screen width minus 15 px; a 1080 px wide screen gives
        // 270 - 15 = 255 px.
        this.thumbnailSize = (displayMetrics.widthPixels / 4) - 15;
        this.screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public int getItemCount() {
        ArrayList<ImageItem> images = this.application.getSelectedImages();
        if (this.hidePlaceholders) {
            return images.size();
        }
        // Adds 20 placeholder rows after the images, so 5 selected images give 25 rows.
        return images.size() + 20;
    }

    public boolean isMinimumNotMet() {
        // True only in edit mode with 3 or fewer images left; 4 images in edit mode still allow
        // removal.
        return this.application.getSelectedImages().size() <= 3 && this.activity.isEditMode;
    }

    public ImageItem getImage(int i) {
        ArrayList<ImageItem> images = this.application.getSelectedImages();
        // Out-of-range positions, which include every placeholder slot, yield a fresh empty
        // ImageItem.
        if (images.size() <= i) {
            return new ImageItem();
        }
        return images.get(i);
    }

    // Positions past the selected images are empty placeholders
    @Override
    public int getItemViewType(int i) {
        super.getItemViewType(i);
        // With 5 images, positions 0 to 4 are content and 5 onward are placeholders.
        return (this.hidePlaceholders || i < this.application.getSelectedImages().size()) ? this.contentType : this.placeholderType;
    }

    @Override
    public void onBindViewHolder(SelectionImageViewHolder selectionImageViewHolder, int i) {
        // Placeholders are hidden and return before any listener is attached, so tapping an empty
        // slot does nothing.
        if (getItemViewType(i) == this.placeholderType) {
            selectionImageViewHolder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        selectionImageViewHolder.rootView.setVisibility(View.VISIBLE);
        ImageItem image = getImage(i);
        // Recycled rows are reset to the close icon and background colour before the new image
        // loads.
        selectionImageViewHolder.removeButton.setImageResource(R.drawable.closealbum);
        selectionImageViewHolder.thumbnail.setBackgroundColor(this.context.getResources().getColor(R.color.background_color));
        this.requestManager.load(image.imagePath).into(selectionImageViewHolder.thumbnail);
        // The remove button disappears once the minimum is reached, matching the toast shown by
        // the remove listener.
        if (isMinimumNotMet()) {
            selectionImageViewHolder.removeButton.setVisibility(View.GONE);
        } else {
            selectionImageViewHolder.removeButton.setVisibility(View.VISIBLE);
        }
        selectionImageViewHolder.removeButton.setOnClickListener(new ImageRemoveClickListener(this, i, image));
        // The edit button gets a handler with no effect on this screen.
        selectionImageViewHolder.editButton.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public SelectionImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.grid_selected_item, viewGroup, false);
        SelectionImageViewHolder selectionImageViewHolder = new SelectionImageViewHolder(inflate);
        if (getItemViewType(i) == this.placeholderType) {
            inflate.setVisibility(View.INVISIBLE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.thumbnailSize, this.thumbnailSize);
        // Centred vertically only, unlike the edit grid, which centres in both directions.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        inflate.setLayoutParams(layoutParams);
        return selectionImageViewHolder;
    }

    public void setItemClickListener(ItemClickCallback<Object> itemClickCallback) {
        this.itemClickListener = itemClickCallback;
    }
}
