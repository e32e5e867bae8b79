package app.video.maker.core;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

/**
 * Back button of the sticker picker: leaves it with no sticker chosen.
 */
public class StickerBackClickListener implements View.OnClickListener {
    public final StickerActivity_loveVedioMaker activity;

    public StickerBackClickListener(StickerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
