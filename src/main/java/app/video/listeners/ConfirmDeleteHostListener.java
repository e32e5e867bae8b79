/*
 * Dialog button handler reached through a DeleteVideoListener: it deletes the file at the player
 * activity's videoPath and then leaves the screen through onBackPressed.
 */
package app.video.listeners;

import android.content.DialogInterface;

import java.io.File;

import app.media.AppPaths;

public class ConfirmDeleteHostListener implements DialogInterface.OnClickListener {

    public final DeleteVideoListener owner;

    public ConfirmDeleteHostListener(DeleteVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The which argument is not checked, so every button this listener is attached to performs
        // the delete.
        AppPaths.deleteFile(new File(owner.activity.videoPath));

        owner.activity.onBackPressed();

    }

}
