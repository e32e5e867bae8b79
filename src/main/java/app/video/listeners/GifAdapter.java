/*
 * Lists GIF files in a RecyclerView. Each row shows the GIF through Glide and the name of the
 * folder that holds it, and a click reports the row to an OnGifClickListener. Paths come in
 * through setPaths, which redraws the whole list. Each bound row gets a GifClickListener that
 * reads the adapter's listener and parentPath at click time.
 */
package app.video.listeners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;
import java.util.List;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {

    public Context context;
    public OnGifClickListener listener;
    /**
     * Null until setPaths is called; getItemCount treats null as an empty list.
     */
    public List<String> paths = null;
    public LayoutInflater inflater = null;
    /**
     * Shared by all rows: each bind overwrites it with the parent of the path just bound, and
     * GifClickListener resets it on click.
     */
    public String parentPath = null;

    public GifAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnGifClickListener(OnGifClickListener listener) {
        this.listener = listener;
    }


    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (paths != null && paths.size() > position) {
            return paths.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    @NonNull
    public GifAdapter.GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gif_single_layout, parent, false);
        GifAdapter.GifViewHolder item = new GifAdapter.GifViewHolder(view);

        return item;
    }

    public void bindItem(GifAdapter.GifViewHolder holder, int position, final String path) {
        if (path != null) {
            File file = new File(path);
            parentPath = file.getParent();
            Log.e("GifAdapter", "path = " + path);

            Log.e("GifAdapter", "parentFilePath = " + parentPath);
            // Example: "/sd/Love/heart.gif" gives the file name "heart", taken after the last
            // slash and before the last dot.
            int start = path.lastIndexOf('/') + 1;
            int end = path.length();
            String fileName = path.substring(start, end);
            fileName = fileName.substring(0, fileName.lastIndexOf('.'));
            Glide.with(context).load(path).into(holder.icon);

            // The folder label is the last segment of the parent path, e.g. "Love" for "/sd/Love".
            start = parentPath.lastIndexOf('/') + 1;
            end = parentPath.length();
            final String folder = parentPath.substring(start, end);
            holder.name.setText("" + folder);
            holder.container.setOnClickListener(new GifClickListener(this, path, position, folder));
        }
    }

    public interface OnGifClickListener {
        void onGifSelected(View v, int position, String folder, String folderPath);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView icon;
        public TextView name;

        public GifViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.gificon);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
       // paths is non-null here, since getItemCount returns 0 while it is null and then no rows
       // are bound.
       bindItem(holder, position, paths.get(position));
    }
}
