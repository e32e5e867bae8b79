/*
 * Set-end button handler, active only during playback. It moves the end marker to the player's
 * current position, converted from milliseconds to waveform pixels, redraws, then calls
 * markEndSet. When not playing, a tap does nothing.
 */
package app.fileload;

import android.view.View;

import static app.fileload.FileLoadActivity.getPlayer;
import static app.fileload.FileLoadActivity.getWaveform;
import static app.fileload.FileLoadActivity.isPlaying;
import static app.fileload.FileLoadActivity.markEndSet;
import static app.fileload.FileLoadActivity.setEndPos;
import static app.fileload.FileLoadActivity.updateDisplay;

public class SetEndClickListener implements View.OnClickListener {
    public final FileLoadActivity editor;

    public SetEndClickListener(FileLoadActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View sender) {
        if (isPlaying(editor)) {
            setEndPos(editor, getWaveform(editor).millisecsToPixels(
                    getPlayer(editor).getCurrentPosition()));
            updateDisplay(editor);
            markEndSet(editor);
        }
    }
}
