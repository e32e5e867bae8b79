/*
 * Shows the images of the folder the app currently marks as selected, read fresh from the
 * application on each call. Each cell gets a badge counting how many times that exact image object
 * appears in the selection list. A tap hands the cell to an ImageLimitClickListener built with
 * this adapter, the holder, the item and its position. selectImage appends the item to the shared
 * selection list, rebinds only that cell so its badge updates, and then informs the listener.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;
import com.brivodor.progressrcvr.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

/**
 * Grid of the images of the folder the app marks as selected. A tap adds the image to the
 * selection, within the limits of ImageLimitClickListener; the badge counts how often it was
 * picked.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    public MyApplication application = MyApplication.getInstance();
    public Context context;
    public LayoutInflater inflater;
    public RequestManager requestManager;
    public ItemClickCallback<Object> itemClickListener;
    public int thumbnailSize;

    public GalleryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = Glide.with(context);
        // A third of the screen width, used only as the cell height: a 1080-pixel-wide screen
        // gives 360-pixel-tall cells.
        this.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public ArrayList<ImageItem> getImages() {
        // Nothing is cached, so after the selected folder changes, the count and the bound items
        // follow the new folder on the next redraw.
        return application.getFolderImages(application.getSelectedFolder());
    }

    @Override
    public int getItemCount() {
        return getImages().size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        ImageItem item = getImages().get(position);
        requestManager.load(item.imagePath).into(holder.thumbnail);
        int count = 0;
        // Matches by reference, not equals, so an image picked twice shows "2". Every bind scans
        // the whole selection.
        for (ImageItem selected : application.getSelectedImages()) {
            if (selected == item) {
                count++;
            }
        }
        // With no match the badge is GONE, and its text is still set to "0".
        holder.countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.countText.setText(String.valueOf(count));
        holder.clickableView.setOnClickListener(new ImageLimitClickListener(this, holder, item, position));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_item, viewGroup, false);
        // Only the inflated height is overridden. The width comes from the layout file and the
        // parent.
        view.getLayoutParams().height = thumbnailSize;
        return new GalleryViewHolder(view);
    }

    public void setItemClickListener(ItemClickCallback<Object> itemClickCallback) {
        this.itemClickListener = itemClickCallback;
    }

    /**
     * Adds the image to the selection, redraws its cell and tells the listener.
     */
    public void selectImage(GalleryViewHolder holder, ImageItem item, int position, View view) {
        application.getSelectedImages().add(item);
        notifyItemChanged(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item);
        }
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView countText;
        public View clickableView;

        public GalleryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivThumb);
            countText = view.findViewById(R.id.tvCount);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
