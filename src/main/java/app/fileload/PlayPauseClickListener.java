/*
 * Forwards every play/pause tap to the editor's togglePlayback, always passing the current start
 * marker position.
 */
package app.fileload;

import android.view.View;

import static app.fileload.FileLoadActivity.getStartPos;
import static app.fileload.FileLoadActivity.togglePlayback;

public class PlayPauseClickListener implements View.OnClickListener {
    public final FileLoadActivity editor;

    public PlayPauseClickListener( FileLoadActivity editor) {
        this.editor = editor;
    }

    public void onClick(View sender) {
        togglePlayback(editor, getStartPos(editor));
    }
}
