/*
 * Exit button for the image editor: it resets editor state through ActivityUtils.resetState, then
 * leaves through onBackPressed.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

import app.util.ActivityUtils;

public class ExitEditorClickListener implements View.OnClickListener {

    public final ImageEditorActivity_loveVedioMaker editor;

    public ExitEditorClickListener(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // The reset runs first, while the activity is still in the foreground, before back
        // handling starts to close it.
        ActivityUtils.resetState(editor);
        editor.onBackPressed();

    }

}
