/*
 * Makes the panel from getPanelView visible and hides otherPanelView with GONE. This is the
 * reverse of HideViewClick; together they switch which of the two panels is on screen.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class ShowViewClick implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public ShowViewClick(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ImageToVideoMakerActivity_loveVedioMaker.getPanelView(this.activity).setVisibility(View.VISIBLE);
        this.activity.otherPanelView.setVisibility(View.GONE);
    }
}
