/*
 * Lists the given images as thumbnails so one can be chosen for the image title. A tap goes
 * through TitleImageClickListener, which stores the position in selectedIndex before calling
 * onItemClicked. That method passes the image's path to the fragment, then redraws every row so
 * only the tapped one shows as selected.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.List;

import app.model.ImageItem;
import app.video.listeners.ImageTitleFragment;

/**
 * The chosen images, one of which the image title shows.
 */
public class TitleImageAdapter extends RecyclerView.Adapter<TitleImageAdapter.ImageViewHolder> {
    public final ImageTitleFragment fragment;
    public final List<ImageItem> images;
    /**
     * Starts at -1, which matches no position, so no row is marked until the first tap.
     */
    public int selectedIndex = -1;

    public TitleImageAdapter(ImageTitleFragment fragment, List<ImageItem> images) {
        this.fragment = fragment;
        // The list is kept by reference, so the caller's later changes to it show on the next
        // redraw.
        this.images = images;
    }

    /** TitleImageClickListener has set selectedIndex: the title takes that image. */
    public void onItemClicked(View view) {
        // selectedIndex must be a valid index into images when this runs.
        fragment.setImage(images.get(selectedIndex).getImagePath());
        // The full redraw clears the old row's selected state and sets the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Glide.with(holder.image).load(images.get(position).getImagePath()).into(holder.image);
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new TitleImageClickListener(this, position));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivTitleOption);
        }
    }
}
