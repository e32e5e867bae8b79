/*
 * Save button for the image editor: it clears editor state through ActivityUtils.resetState, then
 * asks the editor to save the image.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

import app.util.ActivityUtils;

public class SaveEditorClickListener implements View.OnClickListener {

    public final ImageEditorActivity_loveVedioMaker editor;

    public SaveEditorClickListener(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Order matters: resetState runs first, so saveImage works on the editor as it stands
        // after the reset.
        ActivityUtils.resetState(editor);

        editor.saveImage();

    }

}
