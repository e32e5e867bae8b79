package app.util;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

/**
 * Editor helpers.
 */
public class ActivityUtils {

    /**
     * Drops the editor's text selection, so no text is marked when the photo is saved, left or
     * covered by the sticker picker.
     */
    public static void resetState(ImageEditorActivity_loveVedioMaker editor) {
        if (editor.selectedTextView != null) {
            editor.selectedTextView.setSelected(false);
        }
        editor.selectedTextView = null;
    }
}
