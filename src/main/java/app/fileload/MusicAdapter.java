/*
 * RecyclerView adapter that shows each track's title in a single-line row and gives every row a
 * click listener carrying its position. The list is kept by reference, not copied, so its owner
 * can fill it after construction and then call notifyDataSetChanged. The mode string is read later
 * by ItemClickListener to pick the tap behaviour.
 */
package app.fileload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.music.MusicInfo;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    public ArrayList<MusicInfo> items;
    public Context context;
    public String mode = "";
    public MusicAdapter(Context context, ArrayList<MusicInfo> items, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }



    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlelinemusic, parent, false);
        return new MusicViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());



        // A new listener is made on every bind so its index matches the row now shown. The index
        // is fixed, so changing the list without rebinding leaves it pointing at the old position.
        holder.rowLayout.setOnClickListener(new ItemClickListener(this, position));
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public LinearLayout rowLayout;

        public MusicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textviewnamemusic);

            rowLayout = (LinearLayout) itemView.findViewById(R.id.linear_singleline);

        }
    }
}
