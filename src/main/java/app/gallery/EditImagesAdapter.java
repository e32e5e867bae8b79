/*
 * Shows the selected images as square thumbnails for the editing screen and lets them be
 * reordered, removed or opened in the image editor. The item count and swaps go straight to
 * MyApplication's selected-images list, while getImage reads the list reference taken in the
 * constructor. Each bind attaches three listeners that capture the bound position, and those
 * listeners read isProcessing and the row's loading bar to refuse taps while work is running.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("WrongConstant")
public class EditImagesAdapter extends RecyclerView.Adapter<EditImagesAdapter.EditImageViewHolder> {
    public final int contentType;
    public final int placeholderType;
    public Activity activity;
    /**
     * List reference fetched once at construction; only getImage reads it, while getItemCount and
     * swapItems ask MyApplication for the list on every call.
     */
    public ArrayList<ImageItem> images;
    public MyApplication application;
    public RequestManager requestManager;
    public LayoutInflater inflater;
    public ItemClickCallback<Object> itemClickListener;
    public int thumbnailSize;
    public int screenHeight;
    /**
     * While true, the edit and thumbnail click listeners show a please-wait toast instead of
     * opening the editor.
     */
    public boolean isProcessing;

    public EditImagesAdapter(Activity activity) {
        this.placeholderType = 1;
        this.contentType = 0;
        this.isProcessing = false;
        this.activity = activity;
        this.application = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.requestManager = Glide.with(activity);
        this.images = this.application.getSelectedImages();

        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Thumbnail edge is half the screen width minus 15 px, for example 1080 px wide gives 540
        // - 15 = 525 px; holders read it, so it must be set before any are created.
        this.thumbnailSize = (outMetrics.widthPixels / 2) - 15;
        this.screenHeight = outMetrics.heightPixels;
    }

    @Override
    public int getItemCount() {
        return this.application.getSelectedImages().size();
    }

    public void swapItems(int from, int to) {
        // Locks on the adapter so concurrent swapItems calls run one at a time, then
        // notifyItemMoved moves the row without a full refresh.
        synchronized (this) {
            Collections.swap(this.application.getSelectedImages(), from, to);
            notifyItemMoved(from, to);
        }
    }

    public ImageItem getImage(int i) {
        // An index at or past the end yields a fresh empty ImageItem instead of throwing, so a
        // bind beyond the list still has an object to load.
        if (this.images.size() <= i) {
            return new ImageItem();
        }
        return this.images.get(i);
    }

    @Override
    public void onBindViewHolder(EditImageViewHolder editImageViewHolder, int i) {
        // A recycled view may have been hidden, so each bind makes the row visible again.
        editImageViewHolder.rootView.setVisibility(View.VISIBLE);
        ImageItem image = getImage(i);
        this.requestManager.load(image.imagePath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(editImageViewHolder.thumbnail);
        // With keepFirstAndLast set, the first and last images are never removable and nothing is
        // removable while 4 or fewer remain; with 5 images only positions 1 to 3 show the button.
        // Otherwise removal is offered only when more than 2 images remain.
        if (MyApplication.keepFirstAndLast) {
            if (i == 0 || i == getItemCount() - 1) {
                editImageViewHolder.removeButton.setVisibility(View.GONE);
            } else if (getItemCount() <= 4) {
                editImageViewHolder.removeButton.setVisibility(View.GONE);
            } else {
                editImageViewHolder.removeButton.setVisibility(View.VISIBLE);
            }
        } else if (getItemCount() <= 2) {
            editImageViewHolder.removeButton.setVisibility(View.GONE);
        } else {
            editImageViewHolder.removeButton.setVisibility(View.VISIBLE);
        }
        // The edit button is only switched on here; nothing in this method hides it again.
        if (ImageEditActivity_loveVedioMaker.isEditEnabled) {
            editImageViewHolder.editButton.setVisibility(View.VISIBLE);
        }
        // Each listener keeps the position from this bind, so rows must be rebound after the list
        // changes for those positions to stay current.
        editImageViewHolder.removeButton.setOnClickListener(new EditImageRemoveClickListener(this, editImageViewHolder, i, image));
        editImageViewHolder.editButton.setOnClickListener(new ImageEditClickListener(this, editImageViewHolder, i));
        editImageViewHolder.clickableView.setOnClickListener(new ImageEditPathClickListener(this, editImageViewHolder, i));
    }

    @Override
    public EditImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.grid_selected_item, viewGroup, false);
        EditImageViewHolder editImageViewHolder = new EditImageViewHolder(inflate);
        if (getItemViewType(i) == this.placeholderType) {
            inflate.setVisibility(View.INVISIBLE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.thumbnailSize, this.thumbnailSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        inflate.setLayoutParams(layoutParams);
        return editImageViewHolder;
    }

    public void setItemClickListener(ItemClickCallback<Object> itemClickCallback) {
        this.itemClickListener = itemClickCallback;
    }

    public class EditImageViewHolder extends RecyclerView.ViewHolder {
        public View clickableView;
        public ImageView editButton;
        public ProgressBar loadingBar;
        public ImageView removeButton;
        public View rootView;
        public ImageView thumbnail;

        public EditImageViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.loadingBar = view.findViewById(R.id.pbImageLoading);
            this.thumbnail = view.findViewById(R.id.ivThumb);
            this.removeButton = view.findViewById(R.id.ivRemove);
            this.editButton = view.findViewById(R.id.ivEdit);
            this.clickableView = view.findViewById(R.id.clickableView);
            // Reads the outer adapter's thumbnailSize, which the constructor fills before any
            // holder exists.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(EditImagesAdapter.this.thumbnailSize, EditImagesAdapter.this.thumbnailSize);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.thumbnail.setLayoutParams(layoutParams);
        }

        /**
         * Does nothing when no callback has been set through setItemClickListener.
         */
        public void dispatchItemClick(View view, Object obj) {
            if (EditImagesAdapter.this.itemClickListener != null) {
                EditImagesAdapter.this.itemClickListener.onItemClick(view, obj);
            }
        }
    }
}
