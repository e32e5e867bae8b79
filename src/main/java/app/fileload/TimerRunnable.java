/*
 * Polling loop on the editor's handler that keeps the start and end time fields in step with the
 * marker positions. Each pass compares the current positions with the last ones shown and rewrites
 * a field only when it changed. It then reschedules the runnable the editor holds.
 */
package app.fileload;

import android.util.Log;
import android.widget.TextView;

import static app.fileload.FileLoadActivity.endText;
import static app.fileload.FileLoadActivity.formatTime;
import static app.fileload.FileLoadActivity.getEndPos;
import static app.fileload.FileLoadActivity.getHandler;
import static app.fileload.FileLoadActivity.getLastEndPos;
import static app.fileload.FileLoadActivity.getLastStartPos;
import static app.fileload.FileLoadActivity.getStartPos;
import static app.fileload.FileLoadActivity.getTimerRunnable;
import static app.fileload.FileLoadActivity.setLastEndPos;
import static app.fileload.FileLoadActivity.setLastStartPos;
import static app.fileload.FileLoadActivity.startText;

public class TimerRunnable implements Runnable {
    public final FileLoadActivity editor;

    public TimerRunnable(FileLoadActivity editor) {
        this.editor = editor;
    }

    public void run() {
        if (getStartPos(editor) != getLastStartPos(editor)) {
            // A focused field is never overwritten, so typed text is not replaced mid-edit. The
            // last position is left stale, so the field refreshes on the first pass after focus
            // leaves.
            if (!startText(editor).hasFocus()) {
                TextView startView = startText(editor);
                startView.setText(formatTime(editor, getStartPos(editor)));
                Log.e("mTimerRunnable", "mStartPos = " + getStartPos(editor));
                setLastStartPos(editor, getStartPos(editor));
            }
        }

        if (getEndPos(editor) != getLastEndPos(editor)) {
            if (!endText(editor).hasFocus()) {
                TextView endView = endText(editor);
                endView.setText(formatTime(editor, getEndPos(editor)));
                Log.e("mTimerRunnable", "mEndPos = " + getEndPos(editor));
                setLastEndPos(editor, getEndPos(editor));
            }
        }

        // Poll again every 100 ms.
        getHandler(editor).postDelayed(getTimerRunnable(editor), 100);
    }
}
