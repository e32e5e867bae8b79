/*
 * Shows sticker images from a list of drawable resource ids, each cell a square one third of the
 * screen wide. A tap hands the row position to StickerClickListener, which looks the id up again
 * in resourceIds and delivers it to the hosting screen.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.TextStickerListener;
import com.bumptech.glide.Glide;
import app.util.ScreenUtils;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public Context context;
    public TextStickerListener listener;
    /**
     * Integers here are loaded by Glide as Android resource ids; the adapter keeps the caller's
     * list object.
     */
    public ArrayList<Integer> resourceIds;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout stickerContainer;
        public ImageView stickerImage;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerImage = view.findViewById(R.id.ivSticker);
            this.stickerContainer = view.findViewById(R.id.ll_sticker);
        }
    }

    public StickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.resourceIds = arrayList;
    }

    public void setListener(TextStickerListener listener) {
        this.listener = listener;
    }

    public TextStickerListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list, so changes to it need a notify call.
        return this.resourceIds.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int i) {
        Glide.with(this.context).load(this.resourceIds.get(i)).into(stickerViewHolder.stickerImage);
        // Square cell a third of the screen width, so 1080 px gives 360 by 360, reapplied on every
        // bind.
        stickerViewHolder.stickerContainer.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 3, ScreenUtils.getScreenWidth() / 3));
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, i));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_stickers_raw, viewGroup, false));
    }
}
