/*
 * Handles the forward button of the audio editor, reading playback state and the player through
 * the editor's static accessors.
 */
package app.fileload;

import android.view.View;

import static app.fileload.FileLoadActivity.getEndMarker;
import static app.fileload.FileLoadActivity.getPlayEndMsec;
import static app.fileload.FileLoadActivity.getPlayer;
import static app.fileload.FileLoadActivity.isPlaying;

public class ForwardClickListener implements View.OnClickListener {
    public final  FileLoadActivity editor;

    public ForwardClickListener(FileLoadActivity editor) {
        this.editor = editor;
    }

    // While playing, seek forward five seconds; otherwise jump to the end marker.
    @Override
    public void onClick(View sender) {
        if (isPlaying(editor)) {
            int newPos = getPlayer(editor).getCurrentPosition() + 5000;
            // Clamps to the end of the play range: at 12000 ms, 12000 + 5000 = 17000, and with an
            // end of 15000 the seek goes to 15000.
            if (newPos > getPlayEndMsec(editor))
                newPos = getPlayEndMsec(editor);


            getPlayer(editor).seekTo(newPos);
        } else {
            // The end marker takes focus before the view scrolls to it.
            getEndMarker(editor).requestFocus();
            editor.scrollToMarker(getEndMarker(editor));
        }
    }
}
