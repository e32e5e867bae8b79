package app.fileload;

import android.view.View;

import static app.fileload.FileLoadActivity.getPlayer;
import static app.fileload.FileLoadActivity.getWaveform;
import static app.fileload.FileLoadActivity.isPlaying;
import static app.fileload.FileLoadActivity.setStartPos;
import static app.fileload.FileLoadActivity.updateDisplay;

public class SetStartClickListener implements View.OnClickListener {
    public final FileLoadActivity editor;

    public SetStartClickListener(FileLoadActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View sender) {
        // Acts only during playback. It moves the start marker to the player's current position,
        // converted from milliseconds to waveform pixels.
        if (isPlaying(editor)) {
            setStartPos(editor, getWaveform(editor).millisecsToPixels(
                    getPlayer(editor).getCurrentPosition()));

            updateDisplay(editor);
        };
    }
}
