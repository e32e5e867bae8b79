/*
 * Applies each colour reported by a colour-picker seek bar to the editor's selected text overlay
 * as the thumb moves; touch start and stop need no work and are left empty.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.ak.android.widget.colorpickerseekbar.ColorPickerSeekBar;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

public class ColorPickerChangeListener implements ColorPickerSeekBar.OnColorSeekBarChangeListener {

    public final ImageEditorActivity_loveVedioMaker editor;

    public ColorPickerChangeListener(ImageEditorActivity_loveVedioMaker editor) {
        this.editor = editor;
    }

    @Override
    public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
        // selectedTextView is null until a text overlay has been tapped, so colour changes made
        // before then are dropped instead of throwing.
        if (editor.selectedTextView != null) {
            editor.selectedTextView.setTextColor(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
