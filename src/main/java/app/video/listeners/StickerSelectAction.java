package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

import app.ads.AdManager;
import app.util.ActivityUtils;

/**
 * Callback attached to an interstitial. Its a() closes every editor panel and opens the sticker
 * picker. The other overrides only pass through to the superclass.
 */
public class StickerSelectAction extends e.k.b.c.b.b_2 {

    public final ImageEditorActivity_loveVedioMaker editor;

    public StickerSelectAction(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void a() {
        ImageEditorActivity_loveVedioMaker activity = editor;

        // Hide all tool panels and the text box first, so the editor has no panel open when it
        // comes back.
        activity.toolPanel.setVisibility(View.GONE);

        activity.subToolPanel.setVisibility(View.GONE);

        activity.textInput.setVisibility(View.GONE);

        ActivityUtils.resetState(activity);

        activity.refreshToolbar();

        activity.textToolPanel.setVisibility(View.GONE);

        Intent what = new Intent(activity, StickerActivity_loveVedioMaker.class);

        // Request code 99 is how the editor's result handling recognises the sticker picker's
        // return.
        activity.startActivityForResult(what, 99);

        // Preloads the next interstitial after the picker is launched.
        AdManager.loadInterstitialAds(activity);
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void p() {
        super.p();
    }

}
