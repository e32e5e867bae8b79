/*
 * Turns a tapped font row into a Typeface and passes it to whichever screen hosts the adapter.
 */
package app.gallery;

import android.graphics.Typeface;
import android.view.View;

import app.util.FontAssets;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Typeface createFromAsset = Typeface.createFromAsset(this.adapter.context.getAssets(), "fonts/" + FontAssets.fileNames[this.position]);
        // Chooses the receiver by the adapter's context: the title screen goes through the
        // adapter's listener, which must have been set, the image editor gets applyTypeface
        // directly, and any other context ignores the tap.
        if (this.adapter.context instanceof AddTitleActivity_loveVedioMaker) {
            this.adapter.listener.onFontSelected(createFromAsset);
        } else if (this.adapter.context instanceof ImageEditorActivity_loveVedioMaker) {
            ((ImageEditorActivity_loveVedioMaker) this.adapter.context).applyTypeface(createFromAsset);
        }
    }
}
