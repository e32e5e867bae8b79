/*
 * Delivers the tapped sticker's resource id to whichever screen hosts the StickerAdapter.
 */
package app.gallery;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The title screen receives it through the adapter's listener, which must be set first;
        // the sticker screen gets it through finishWithResult; other contexts ignore the tap.
        if (this.adapter.context instanceof AddTitleActivity_loveVedioMaker) {
            this.adapter.listener.onStickerSelected(this.adapter.resourceIds.get(this.position));
        } else if (this.adapter.context instanceof StickerActivity_loveVedioMaker) {
            ((StickerActivity_loveVedioMaker) this.adapter.context).finishWithResult(this.adapter.resourceIds.get(this.position));
        }
    }
}
