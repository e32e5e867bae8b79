package app.music.ui;

import android.widget.Toast;

import e.c.a.A;
import e.c.a.v;

/**
 * Error handler for the song list request — dismisses the progress dialog
 * and shows a "Failed to load" toast.
 */
public class SongsErrorListener implements v.a_2 {

    public final OnlineMusicFragment fragment;

    public SongsErrorListener(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(A volleyError) {
        // Dismisses the dialog created in OnlineMusicFragment; the error path never touches songs
        // or the recycler.
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.D(), "Failed to load", Toast.LENGTH_SHORT).show();
    }
}
