/*
 * Lists every font file named in FontAssets.fileNames, drawing each row's label in its own
 * typeface loaded from the assets folder fonts/. Tapping a row hands the position to
 * FontClickListener, which builds the same typeface again and delivers it to the hosting screen;
 * for the title screen that goes through the listener set with setListener.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.TextStickerListener;
import app.util.FontAssets;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public Context context;
    public TextStickerListener listener;
    public String stickerPackage = "com.example.textnsticker";

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;

        public FontViewHolder(View view) {
            super(view);
            this.fontLabel = view.findViewById(R.id.tvFonts);
        }
    }

    public FontAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TextStickerListener listener) {
        this.listener = listener;
    }

    public TextStickerListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        // One row per asset file name.
        return FontAssets.fileNames.length;
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, int i) {
        // The typeface is created from assets on every bind, so scrolling reloads fonts.
        fontViewHolder.fontLabel.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + FontAssets.fileNames[i]));
        fontViewHolder.itemView.setOnClickListener(new FontClickListener(this, i));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_font_style_raw, viewGroup, false));
    }
}
