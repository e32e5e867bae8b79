/*
 * Dialog button listener that finishes the static AddMusicActivity.instance, whatever button index
 * is passed.
 */
package app.addmusic;

import android.content.DialogInterface;

import com.music_new.AddMusicActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddMusicActivity.instance.finish();
    }
}
