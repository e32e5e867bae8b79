/*
 * Shows store themes in a RecyclerView, loading each preview image through Glide from the data URL
 * plus the item's preview path. Each row's thumbnail and download label call the same
 * OnStoreItemClickListener, through ThumbClickListener and DownloadClickListener. Both pass the
 * row's MediaOption and its current adapter position.
 */
package app.video.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.PrefsManager;
import app.video.model.MediaOption;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    public Context context;
    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    public ArrayList<MediaOption> items = null;
    public StoreAdapter.OnStoreItemClickListener listener;
    public LayoutInflater inflater;


    /**
     * Read once when the adapter is created, so a later change to the stored data URL does not
     * reach this adapter.
     */
    public String baseUrl = PrefsManager.getDataUrl();

    public StoreAdapter(Context context, ArrayList<MediaOption> items, StoreAdapter.OnStoreItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor that the inner view holder uses to reach the adapter's context.
     */
    public static Context getContext(StoreAdapter adapter) {
        return adapter.context;
    }

    @Override
    public StoreAdapter.StoreViewHolder onCreateViewHolder(@NonNull
    ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_items_store, parent, false);
        StoreAdapter.StoreViewHolder item = new StoreAdapter.StoreViewHolder(view);

        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreAdapter.StoreViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnStoreItemClickListener {
        void onItemSelected(MediaOption mediaOption, int position);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView download;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivEffectThumb);
            download = itemView.findViewById(R.id.txtDownload);
        }

        public void bind(MediaOption item, StoreAdapter.OnStoreItemClickListener listener) {
            // The URL is a plain concatenation: base "B/" and preview "t1.jpg" give "B/t1.jpg", so
            // one side must supply the slash.
            Glide.with(StoreAdapter.getContext(StoreAdapter.this)).load(StoreAdapter.this.baseUrl + item.getPreviewUrl()).into(thumb);
            // Listeners are rebuilt on every bind, so a recycled holder always reports the item it
            // currently shows.
            thumb.setOnClickListener(new ThumbClickListener(this, listener, item));
            download.setOnClickListener(new DownloadClickListener(this, listener, item));
        }
    }
}
