/*
 * Shows one square tile per key of the application's folder map in a RecyclerView, each with its
 * first image's title and thumbnail, and tracks one selected folder in the shared MyApplication.
 * The constructor sorts the passed folder list ignoring case, sets the first selection and
 * measures the display. Binding colours the selected tile and attaches an AlbumClickListener,
 * which updates the shared selection, calls the registered ItemClickCallback and rebinds every
 * row. Rows come from folderKeys, a copy of the map's keys taken when the adapter is built.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renlaza.photovideomaker.photoslideshowmaker.CircularImageView_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

import app.model.ImageItem;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Field initializers run in declaration order and folderKeys reads this singleton, so this
     * field must stay declared before folderKeys or that initializer throws NullPointerException.
     */
    public MyApplication app = MyApplication.getInstance();
    public ImageLoader imageLoader;
    public LayoutInflater inflater;
    public RequestManager requestManager;
    public ArrayList<String> sortedFolders = new ArrayList<>();
    /**
     * Copied once at construction, so folders added to the map later do not appear until a new
     * adapter is built; this list, not sortedFolders, drives row count and binding order.
     */
    public ArrayList<String> folderKeys = new ArrayList<>(app.getFolderMap().keySet());
    public ItemClickCallback<Object> itemClickListener;
    public int screenHeight;
    public int thumbnailWidth;
    public ImageSelectionActivity_loveVedioMaker activity;

    public AlbumAdapter(Context context, ArrayList<String> sortedFolders) {
        requestManager = Glide.with(context);
        this.sortedFolders = sortedFolders;

        // The context must be an ImageSelectionActivity_loveVedioMaker or this cast throws
        // ClassCastException; the adapter reads its selectDefaultFolder flag, calls scrollToFolder
        // on it and uses it for resources.
        activity = (ImageSelectionActivity_loveVedioMaker) context;
        try {
            // Sorts the caller's own list in place, because this.sortedFolders is the same list
            // object: ["beach", "Album", "camera"] becomes ["Album", "beach", "camera"].
            Collections.sort(this.sortedFolders, new CaseInsensitiveComparator(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Either selects the fixed default key and scrolls to it, or selects the first sorted
        // folder.
        if (activity.selectDefaultFolder) {
            app.setSelectedFolder("-1739773001");
            // folderKeys is filled by its field initializer before this body runs, so the lookup
            // sees every key.
            activity.scrollToFolder(indexOfDefault());
        } else {
            try {
                // An empty folder list throws IndexOutOfBoundsException here, which is caught and
                // printed, so the shared selection stays as it was.
                app.setSelectedFolder(this.sortedFolders.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        inflater = LayoutInflater.from(context);
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // Three tiles per screen width: a 1080-pixel-wide display gives 360-pixel square tiles in
        // onCreateViewHolder.
        thumbnailWidth = displaymetrics.widthPixels / 3;
        screenHeight = displaymetrics.heightPixels;
    }

    @Override
    public int getItemCount() {
        return folderKeys.size();
    }

    /**
     * Returns the default key's position in folderKeys, or 0 when the key is absent, so the scroll
     * falls back to the first row.
     */
    public int indexOfDefault() {
        for (int i = 0; i < folderKeys.size(); i++) {
            if (folderKeys.get(i).equals("-1739773001")) {
                return i;
            }
        }
        return 0;
    }

    public String getFolder(int position) {
        return folderKeys.get(position);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        String folder = getFolder(position);
        // Each folder must hold at least one image, since an empty list throws here; the first
        // image supplies the tile's title and thumbnail.
        ImageItem item = app.getFolderImages(folder).get(0);
        holder.titleView.setSelected(true);
        holder.titleView.setText(item.title);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage("file://" + item.imagePath, holder.thumbnail, options);
        // The checkbox only carries the selected state and is hidden in both branches, so
        // selection shows only through the background colour.
        holder.checkBox.setChecked(folder.equals(app.getSelectedFolder()));

        if (holder.checkBox.isChecked()) {
            holder.itemParent.setBackgroundColor(activity.getResources().getColor(R.color.selected_color));
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.itemParent.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.checkBox.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's folder and first image, so a recycled holder
        // never keeps an earlier row's folder.
        holder.clickableView.setOnClickListener(new AlbumClickListener(this, folder, item));
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.items, viewGroup, false);
        AlbumViewHolder holder = new AlbumViewHolder(inflate);
        // Square tiles of thumbnailWidth with 15-pixel margins on every side, centred vertically
        // in a RelativeLayout parent.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(thumbnailWidth, thumbnailWidth);
        params.setMargins(15, 15, 15, 15);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        inflate.setLayoutParams(params);
        return holder;
    }

    public void setItemClickListener(ItemClickCallback<Object> itemClickCallback) {
        this.itemClickListener = itemClickCallback;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public View itemRoot;
        public CircularImageView_loveVedioMaker thumbnail;
        public TextView titleView;

        public RelativeLayout itemParent;

        public AlbumViewHolder(View view) {
            super(view);
            itemRoot = view;
            checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            thumbnail = (CircularImageView_loveVedioMaker) view.findViewById(R.id.imageView1);
            titleView = (TextView) view.findViewById(R.id.textView1);
            clickableView = view.findViewById(R.id.clickableView);
            itemParent =(RelativeLayout)view.findViewById(R.id.rlItemParent);
        }

        /**
         * Forwards a click to the adapter-level callback; with no callback set it does nothing.
         */
        public void notifyItemClick(View view, Object obj) {
            ItemClickCallback<Object> listener = AlbumAdapter.this.itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, obj);
            }
        }
    }
}
