/*
 * Dialog button listener that finishes the MusicDownloadAdapter's activity and then dismisses the
 * dialog, whatever button is pressed.
 */
package app.addmusic.folder;

import android.content.DialogInterface;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {

    public final MusicDownloadAdapter owner;

    public FinishDialogClickListener(MusicDownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
        dialog.dismiss();
    }
}
