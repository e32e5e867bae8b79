/*
 * Runnable that asks the input method service to show the keyboard for the editor's text field;
 * showSoftInput only works once textInput is visible and focusable, so it has to run after the
 * field is shown.
 */
package app.video.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class ShowKeyboardRunnable implements Runnable {

    public final ImageEditorActivity_loveVedioMaker editor;

    public ShowKeyboardRunnable(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void run() {

        ((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor.textInput, 0);

    }

}
