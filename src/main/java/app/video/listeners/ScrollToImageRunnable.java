/*
 * Captures the activity and a fixed index at construction and scrolls only when run() executes, so
 * the scroll can be deferred. The index is not checked against the list size here.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

/**
 * Scrolls selectedImagesView to one index.
 */
public class ScrollToImageRunnable implements Runnable {
    public final ImageSelectionActivity_loveVedioMaker activity;
    public final int position;

    public ScrollToImageRunnable(ImageSelectionActivity_loveVedioMaker activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.selectedImagesView.smoothScrollToPosition(position);
    }
}
