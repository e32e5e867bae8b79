package app.music.ui;

import android.view.View;
import android.os.Environment;

/**
 * View.OnClickListener for tv_rootback — resets the file browser to
 * the primary storage root folder.
 */
public class RootBackClickListener implements View.OnClickListener {

    public final FileBrowserFragment fragment;

    public RootBackClickListener(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Always jumps to the fixed start folder the fragment opens on, whatever folder is
        // currently shown.
        FileBrowserFragment.loadFolder(fragment, Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}
