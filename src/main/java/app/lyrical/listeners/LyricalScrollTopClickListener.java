package app.lyrical.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

/** Scrolls the list back to the top and hides the top button. */
public class LyricalScrollTopClickListener implements View.OnClickListener {
    public final LyricalActivity activity;
    public LyricalScrollTopClickListener(LyricalActivity activity) { this.activity = activity; }
    /**
     * Both steps run on every click, even when the list is already at the top.
     */
    @Override public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        activity.topButton.setVisibility(View.GONE);
    }
}
