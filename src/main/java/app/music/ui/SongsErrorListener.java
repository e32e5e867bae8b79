package app.music.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the song list request — dismisses the progress dialog
 * and shows a "Failed to load" toast.
 */
public class SongsErrorListener implements Response.ErrorListener {

    public final OnlineMusicFragment fragment;

    public SongsErrorListener(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismisses the dialog created in OnlineMusicFragment; the error path never touches songs
        // or the recycler.
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.requireContext(), "Failed to load", Toast.LENGTH_SHORT).show();
    }
}
