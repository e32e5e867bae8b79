/*
 * Handles the rewind button of the audio editor, reading playback state and the player through the
 * editor's static accessors.
 */
package app.fileload;

import android.view.View;

import static app.fileload.FileLoadActivity.getPlayStartMsec;
import static app.fileload.FileLoadActivity.getPlayer;
import static app.fileload.FileLoadActivity.getStartMarker;
import static app.fileload.FileLoadActivity.isPlaying;

public class RewindClickListener implements View.OnClickListener {
    public final FileLoadActivity editor;

    public RewindClickListener( FileLoadActivity editor) {
        this.editor = editor;
    }

    // While playing, seek back five seconds; otherwise jump to the start marker.
    @Override
    public void onClick(View sender) {
        if (isPlaying(editor)) {
            int newPos = getPlayer(editor).getCurrentPosition() - 5000;
            // Clamps to the start of the play range: at 3000 ms, 3000 - 5000 = -2000 becomes the
            // play start, so the seek never lands before it.
            if (newPos < getPlayStartMsec(editor))
                newPos = getPlayStartMsec(editor);


            getPlayer(editor).seekTo(newPos);
        } else {
            getStartMarker(editor).requestFocus();
            editor.scrollToMarker(getStartMarker(editor));
        }
    }
}
