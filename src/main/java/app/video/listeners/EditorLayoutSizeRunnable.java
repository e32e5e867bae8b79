/*
 * Runnable that gives the editor's overlay view the current laid-out width and height of the
 * canvas container, then asks for a new layout pass.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class EditorLayoutSizeRunnable implements Runnable {

    public final ImageEditorActivity_loveVedioMaker editor;

    public EditorLayoutSizeRunnable(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void run() {


        // getHeight and getWidth return 0 until the container has been laid out, so running this
        // earlier would shrink the overlay to zero size.
        editor.overlayView.getLayoutParams().height = editor.canvasContainer.getHeight();

        editor.overlayView.getLayoutParams().width = editor.canvasContainer.getWidth();

        // Changing LayoutParams fields in place has no visible effect until requestLayout is
        // called.
        editor.overlayView.requestLayout();

    }

}
