/*
 * Lists the numeric options of one title tab, drawing each value as its cell's background colour.
 * The marked cell is the one whose value equals the host's textOption or imageOption, depending on
 * isTextTitle. A tap goes to TitleOptionClickListener, which writes that host field and then
 * redraws this list.
 */
package app.gallery;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.List;

/**
 * The style options of a title tab, each shown as its colour; the one the host holds is marked.
 */
public class TitleOptionAdapter extends RecyclerView.Adapter<TitleOptionAdapter.OptionViewHolder> {
    public final AddTitleActivity_loveVedioMaker host;
    public final Fragment fragment;
    public final boolean isTextTitle;
    public final List<Integer> optionValues;

    public TitleOptionAdapter(AddTitleActivity_loveVedioMaker host, Fragment fragment, boolean isTextTitle, List<Integer> optionValues) {
        this.host = host;
        this.fragment = fragment;
        this.isTextTitle = isTextTitle;
        this.optionValues = optionValues;
    }

    @Override
    public int getItemCount() {
        return optionValues.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        int value = optionValues.get(position);
        // The text and image tabs share this adapter but read different host fields, chosen by the
        // flag fixed at construction.
        int current = isTextTitle ? host.textOption : host.imageOption;
        // A colour int of 0 is fully transparent, so value 0 is painted black to stay visible.
        holder.option.setBackgroundColor(value == 0 ? Color.BLACK : value);
        // Marking compares values, not positions. Two rows holding the same value are both marked.
        // Once the default option stores 0, any row whose value is 0 is marked.
        holder.itemView.setSelected(value == current);
        holder.itemView.setOnClickListener(new TitleOptionClickListener(this, position));
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView option;

        public OptionViewHolder(View view) {
            super(view);
            option = view.findViewById(R.id.ivTitleOption);
        }
    }
}
