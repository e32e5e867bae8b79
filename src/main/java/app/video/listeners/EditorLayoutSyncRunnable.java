/*
 * Runnable that sizes the editor overlay to the canvas view's measured size and requests relayout;
 * unlike EditorLayoutSizeRunnable, it reads measured dimensions from the canvas view, not laid-out
 * ones from the container.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class EditorLayoutSyncRunnable implements Runnable {

    public final ImageEditorActivity_loveVedioMaker editor;

    public EditorLayoutSyncRunnable(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void run() {

        ImageEditorActivity_loveVedioMaker activity = editor;

        // Measured sizes come from the last measure pass and are 0 if the canvas has never been
        // measured.
        activity.overlayView.getLayoutParams().height = activity.canvasView.getMeasuredHeight();

        activity.overlayView.getLayoutParams().width = activity.canvasView.getMeasuredWidth();

        activity.overlayView.requestLayout();

    }

}
