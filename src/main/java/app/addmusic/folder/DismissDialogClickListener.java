/*
 * View click listener that dismisses the owning MusicDownloadAdapter's adDialog and does nothing
 * else.
 */
package app.addmusic.folder;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final MusicDownloadAdapter owner;

    public DismissDialogClickListener(MusicDownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adDialog.dismiss();
    }
}
