/*
 * Shows transitions in a RecyclerView, each row with the effect's icon, the text of its name
 * resource and a border. Selection is kept twice, as selectedPosition and as each Transition's
 * selected flag. setSelected updates both and rebinds every row, and bindItem turns the flag into
 * border visibility and text color. Row clicks pass through an ItemClickListener to the
 * OnItemClickListener set here.
 */
package app.transition.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.transition.effect.Transition;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.List;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder> {

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }


    public Context context;
    public LayoutInflater inflater;
    public List<Transition> effects;
    public OnItemClickListener listener;
    /**
     * Defaults to 0, so getSelectedEffect returns the first effect before any call to setSelected.
     */
    public int selectedPosition;

    public TransitionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself and redraws all rows; selectedPosition and the flags already on
     * the effects are left as they are.
     */
    public void setEffects(List<Transition> effects) {
        this.effects = effects;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        // The count check also covers a null list, since getItemCount returns 0 for it.
        if (getItemCount() > 0) {
            for (Transition effect : effects) {
                effect.setSelected(false);
            }
        }
    }

    /**
     * position must index an existing effect, because the effect returned by getEffect is
     * dereferenced. All other flags are cleared first, so at most one stays set.
     */
    public void setSelected(int position) {
        clearSelection();
        selectedPosition = position;
        getEffect(position).setSelected(true);
        notifyDataSetChanged();
    }

    public Transition getEffect(int position) {
        // Returns null for a null list or a position at or past the end, such as position 3 in a
        // list of size 3; a negative position still reaches get, which throws for it.
        return effects != null && effects.size() > position ? effects.get(position) : null;
    }

    public Transition getSelectedEffect() {
        return getEffect(selectedPosition);
    }

    @Override
    @NonNull
    public TransitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransitionViewHolder(inflater.inflate(R.layout.photo_edit_video_transition, parent, false));
    }

    public void bindItem(TransitionViewHolder holder, int position) {
        Transition effect = getEffect(position);
        // A new listener per bind captures this row's position, so a recycled view reports the
        // position it was last bound to.
        holder.container.setOnClickListener(new ItemClickListener(this,position));
        holder.icon.setImageResource(effect.getIconRes());
        int nameRes = effect.getNameRes();
        String sname = context.getResources().getString(nameRes);

        Log.e("AdapterPhotoEffect","a.mo3598b() = "+sname);
        holder.name.setText(sname+"");
        // Selected rows show the border and blue name text; other rows hide the border with GONE
        // and use dark gray, so every bind sets both again.
        if (effect.isSelected()) {
            holder.border.setVisibility(View.VISIBLE);
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorblue));
        } else {
            holder.border.setVisibility(View.GONE);
            holder.name.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransitionViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public android.widget.ImageView icon;
        public View border;
        public TextView name;

        public TransitionViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            border = itemView.findViewById(R.id.border);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public int getItemCount() {
        return effects == null ? 0 : effects.size();
    }

    public static OnItemClickListener getItemClickListener(TransitionAdapter instance){
        return instance.listener;
    }

}
