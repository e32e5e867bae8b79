/*
 * Dialog button listener that opens the system settings screen with the android.settings.SETTINGS
 * action. It starts the screen for a result with request code 0 on the edit activity and ignores
 * the dialog and button.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

public class OpenSettingsClick implements DialogInterface.OnClickListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public OpenSettingsClick(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
    }
}
