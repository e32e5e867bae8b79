/*
 * Swaps two panels on the slideshow activity: it hides the one from getPanelView with GONE and
 * shows otherPanelView. ShowViewClick performs the reverse swap.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class HideViewClick implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public HideViewClick(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImageToVideoMakerActivity_loveVedioMaker.getPanelView(this.activity).setVisibility(View.GONE);
        this.activity.otherPanelView.setVisibility(View.VISIBLE);
    }
}
