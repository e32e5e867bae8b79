/*
 * Turns typed start and end times into marker positions. When either time field changes, the field
 * that has focus is parsed as seconds and converted to waveform pixels. That value is stored in
 * the editor and the display is redrawn, so text set into an unfocused field moves nothing.
 */
package app.fileload;

import android.text.Editable;
import android.text.TextWatcher;

import static app.fileload.FileLoadActivity.endText;
import static app.fileload.FileLoadActivity.getWaveform;
import static app.fileload.FileLoadActivity.setEndPos;
import static app.fileload.FileLoadActivity.setStartPos;
import static app.fileload.FileLoadActivity.startText;
import static app.fileload.FileLoadActivity.updateDisplay;

public class EditTextWatcher implements TextWatcher {
    public final FileLoadActivity editor;

    public EditTextWatcher(FileLoadActivity editor) {
        this.editor = editor;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    public void afterTextChanged(Editable s) {
        // The two focus checks are independent. Input that is not yet a number, such as an empty
        // field or a lone ".", throws NumberFormatException and is ignored, so the marker stays
        // put until the text parses; "2.5" becomes secondsToPixels(2.5).
        if (startText(editor).hasFocus()) {
            try {
                setStartPos(editor, getWaveform(editor).secondsToPixels(Double.parseDouble(startText(editor).getText().toString())));
                updateDisplay(editor);
            } catch (NumberFormatException e) {

            }
        }
        if (endText(editor).hasFocus()) {
            try {
                setEndPos(editor, getWaveform(editor).secondsToPixels(Double.parseDouble(endText(editor).getText().toString())));
                updateDisplay(editor);
            } catch (NumberFormatException e) {

            }
        }
    }
}
