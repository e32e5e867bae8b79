/*
 * Shows CategoryItem rows as a name plus a thumbnail loaded with Glide, and hides any row named
 * "Magic". Each visible thumbnail gets a CategoryClickListener that holds this adapter, the row
 * position and the item. On a click it calls the OnCategorySelectedListener and then refreshes the
 * whole list. The items list is read again on every bind and count.
 */
package app.category;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ads.PrefsManager;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Activity activity;

    public int lastSelected = 0;
    public OnCategorySelectedListener listener;
    /**
     * Called with the position captured at bind time and the item's autoId, which is null when the
     * JSON had no auto_id.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(int pos, Integer autoId);
    }
    public ArrayList<CategoryItem> items;
    /**
     * The list is kept by reference, not copied, so changes to the caller's list show here.
     */
    public CategoryAdapter(Activity activity,ArrayList<CategoryItem> items,OnCategorySelectedListener listener) {
        this.activity=activity;
        this.items=items;
        this.listener = listener;
    }

    /**
     * Static accessor that CategoryClickListener uses to reach the listener; it returns whatever
     * was passed to the constructor.
     */
    public static OnCategorySelectedListener getListener(CategoryAdapter adapter) {
        return adapter.listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public TextView name_text;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv_layrical_category);
            name_text = (TextView) view.findViewById(R.id.tv_categoryname);

        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; RecyclerView attaches the row itself after this returns.
        return new CategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.lirical_category, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {

        CategoryItem item = items.get(position);

        // A null name throws here; "Magic" rows are only hidden and still count in getItemCount().
        if (item.getName().equals("Magic")) {
            holder.itemView.setVisibility(View.GONE);
        } else {

            // Holders are recycled, so a holder last hidden for a "Magic" item must be made
            // visible again on every other bind.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.name_text.setText(item.getName());

            // The URL is plain string concatenation, for example prefix "base/" plus image "a.png"
            // gives "base/a.png".
            Glide.with(activity)
                    .load(PrefsManager.getDataUrl() + item.getImage())
                    .into(holder.thumbnail);

            // A new listener is made on each bind, so a click always reports the position and item
            // of the latest bind.
            holder.thumbnail.setOnClickListener(new CategoryClickListener(this, position, item));
        }

    }

    /**
     * The count follows the current list size.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

}
