/*
 * Handles No in the row dialog. It records the chosen track's path in AppPaths.selectedPath and
 * returns the track as the list activity's result through the static instance. It then also
 * finishes the adapter's context activity.
 */
package app.fileload;

import android.app.Activity;
import android.content.DialogInterface;

import app.media.AppPaths;

public class NoClickListener implements DialogInterface.OnClickListener{
    public  final  ItemClickListener owner;
    public NoClickListener(ItemClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        AppPaths.selectedPath = owner.owner.items.get(owner.position).getPath();
        // Depends on instance still pointing at the live MusicListActivity.
        MusicListActivity parentActivity = (MusicListActivity) MusicListActivity.instance;

        parentActivity.returnSelection(owner.owner.items.get(owner.position));

        ((Activity) owner.owner.context).finish();
    }
}
