/*
 * Lists eleven frame overlays in a RecyclerView, position 0 meaning no frame, and checks the row
 * matching the host activity's current frame. Binding also copies any frame id stored in
 * MyApplication into the activity. Each row gets a FrameClickListener, which writes the chosen
 * frame to a file and rebinds the list.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.bumptech.glide.Glide;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

@SuppressLint("WrongConstant")
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public int selectedPosition = 0;
    public MyApplication app;
    public ImageToVideoMakerActivity_loveVedioMaker activity;

    public LayoutInflater inflater;

    /**
     * Index 0 is ic_trans, the transparent no-frame entry; the row count comes from this array, so
     * adding a drawable here adds a row.
     */
    public int[] frameResIds = {R.drawable.ic_trans, R.drawable.frame1, R.drawable.frame2,
            R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10};

    public FrameAdapter(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
        app = MyApplication.getInstance();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    public int getFrameRes(int position) {
        return frameResIds[position];
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        int frameResId = getFrameRes(position);

        if (position == 0) {
            holder.titleView.setText(R.string.no_frame);
            holder.titleView.setVisibility(View.GONE);
            // The no-frame row previews none_frame instead of the transparent image it stands for;
            // titles are hidden on every row.
            Glide.with(app).load(R.drawable.none_frame)
                    .into(holder.thumbnail);
        } else {
            holder.titleView.setVisibility(View.GONE);
            Glide.with(app).load(frameResId)
                    .into(holder.thumbnail);
        }
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        // An activity frame of 0 counts as no frame, so row 0 is checked; otherwise a row is
        // checked only when its drawable id equals the activity's frame.
        if (activity.getFrame() == 0 && position == 0) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(frameResId == activity.getFrame());
            // Binding pushes the stored frame id into the activity, so rows bound afterwards
            // compare against that id; a stored value of 0 leaves the activity unchanged.
            if (app.getFrameResId() != 0) {
                activity.setFrame(app.getFrameResId());
            }
        }
        // Only the checked row shows its checkbox.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.clickableView.setOnClickListener(new FrameClickListener(this, frameResId, position));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    public void setItemClickListener(ItemClickCallback<Object> itemClickCallback) {
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public ImageView thumbnail;
        public TextView titleView;

        public FrameViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            titleView = (TextView) view.findViewById(R.id.tvThemeName);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
