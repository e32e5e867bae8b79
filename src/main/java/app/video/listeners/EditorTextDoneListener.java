/*
 * Handles the keyboard's Done action on the editor's text field. Non-blank text closes the
 * keyboard, becomes a new text overlay, and the field is hidden and cleared. Blank text only
 * closes the keyboard and shows a toast.
 */
package app.video.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class EditorTextDoneListener implements TextView.OnEditorActionListener {

    public final ImageEditorActivity_loveVedioMaker editor;

    public EditorTextDoneListener(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Stays false for every action other than Done, so the framework applies its default
        // handling to those.
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // trim() makes input made only of spaces count as empty, e.g. "   " shows the toast
            // and adds no overlay.
            if (v.getText().toString() != null && v.getText().toString().trim().length() > 0) {
                editor.closeInput_loveVedioMaker(v);
                editor.addTextOverlay(v.getText().toString());
                handled = true;
                editor.textInput.setVisibility(View.GONE);
                // Cleared only after addTextOverlay has read the text, so the next entry starts
                // empty.
                editor.textInput.setText("");
            } else {
                editor.closeInput_loveVedioMaker(v);


                Toast.makeText(editor, R.string.please_add_some_text, Toast.LENGTH_SHORT).show();

                // Both branches return true and consume Done, so the input method does not run its
                // own default action.
                handled = true;

            }

        }
        return handled;
    }

}
