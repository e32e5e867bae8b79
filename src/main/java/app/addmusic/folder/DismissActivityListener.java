/*
 * Dialog button used by FolderAdapter's cannot-play alert: it finishes the adapter's activity,
 * then dismisses the dialog.
 */
package app.addmusic.folder;

import android.content.DialogInterface;

public class DismissActivityListener implements DialogInterface.OnClickListener {

    public final FolderAdapter adapter;

    public DismissActivityListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.context.finish();
        dialog.dismiss();
    }
}
