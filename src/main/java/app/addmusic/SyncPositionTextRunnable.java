/*
 * Keeps the start and end text fields in step with the current positions, checking again every 100
 * ms through the activity's handler.
 */
package app.addmusic;

import com.music_new.AddMusicActivity;

// Updates the position fields that changed and are not being edited, then reschedules itself.
public final class SyncPositionTextRunnable implements Runnable {
    @Override
    public void run() {
        // The last displayed value is recorded so that a field is rewritten only when its position
        // changes. A focused field is skipped so that typing is not overwritten, and it is updated
        // on a later pass once it loses focus.
        if (AddMusicActivity.getStartPos() != AddMusicActivity.getLastDisplayedStartPos() && !AddMusicActivity.getStartText().hasFocus()) {
            AddMusicActivity.getStartText().setText(AddMusicActivity.formatTime(AddMusicActivity.getStartPos()));
            AddMusicActivity.setLastDisplayedStartPos(AddMusicActivity.getStartPos());
        }
        if (AddMusicActivity.getEndPos() != AddMusicActivity.getLastDisplayedEndPos() && !AddMusicActivity.getEndText().hasFocus()) {
            AddMusicActivity.getEndText().setText(AddMusicActivity.formatTime(AddMusicActivity.getEndPos()));
            AddMusicActivity.setLastDisplayedEndPos(AddMusicActivity.getEndPos());
        }

        // The repost happens on every pass, whether or not a field changed.
        AddMusicActivity.getHandler().postDelayed(AddMusicActivity.getTimerRunnable(), 100);
    }
}
