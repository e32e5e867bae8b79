/*
 * Shows songs fetched from the server. onCreateView shows a blocking progress dialog, binds the
 * recycler view and then posts the request. SongsResponseListener fills songs and attaches the
 * adapter, and either it or SongsErrorListener dismisses the dialog. Those listeners read the
 * public fields here, so the fields must be set before the request goes out.
 */
package app.music.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.addmusic.folder.MusicDownloadAdapter;
import app.music.model.Song;

import java.util.ArrayList;

/**
 * UI for `fragment_online_.xml` — fetches the music list from the server
 * and displays it in a RecyclerView.
 */
public class OnlineMusicFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<Song> songs;
    public MusicDownloadAdapter adapter;
    public ProgressDialog progressDialog;

    /**
     * Sends the song list request for this app's package name.
     */
    private void fetchSongs() {
        // Gives each request a fresh list, so the response listener appends to an empty one.
        this.songs = new ArrayList<>();
        // The path is the same as ApiConfig.SONG_PATH, with this app's package name as the query
        // value.
        String url = app.music.storage.ApiConfig.SERVER_URL + "Song/GetSong?package_name=" + getActivity().getPackageName();
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new SongsResponseListener(this),
                new SongsErrorListener(this));
        // Volley runs the request off the main thread and calls the listeners back on it.
        Volley.newRequestQueue(getActivity()).add(request);
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_onlinemusic);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {

        // Created before fetchSongs so that either listener always finds a dialog to dismiss.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        View inflate = layoutInflater.inflate(
                R.layout.fragment_online_, viewGroup, false);

        bindViews(inflate);
        fetchSongs();

        return inflate;
    }
}
