/*
 * Runnable that hides the soft keyboard for the window of the stored view, reaching the input
 * method service through that view's context.
 */
package app.video.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class HideKeyboardRunnable implements Runnable {

    public final ImageEditorActivity_loveVedioMaker editor;
    public final View v;

    public HideKeyboardRunnable(ImageEditorActivity_loveVedioMaker editor, View v) {
        this.editor = editor;
        // The view supplies the window token that tells the service which window's keyboard to
        // hide, so it should still be attached when run() executes.
        this.v = v;
    }

    @Override
    public void run() {

        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
