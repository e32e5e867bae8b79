package app.music.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import d.q.a.i_2;

import e.c.a.a.D;
import e.c.a.a.E;
import app.addmusic.folder.MusicDownloadAdapter;
import app.music.model.Song;

import java.util.ArrayList;

/**
 * UI for `fragment_online_.xml` — fetches the music list from the server
 * and displays it in a RecyclerView.
 */
public class OnlineMusicFragment extends i_2 {

    public RecyclerView recyclerView;
    public ArrayList<Song> songs;
    public MusicDownloadAdapter adapter;
    public ProgressDialog progressDialog;

    /**
     * Sends the song list request for this app's package name.
     */
    private void fetchSongs() {
        // A fresh list per fetch; SongsResponseListener appends into it.
        this.songs = new ArrayList<>();
        // Same path as ApiConfig.SONG_PATH. SERVER_URL needs a trailing slash because the path has
        // no leading one, and the package name is appended as-is.
        String str = app.music.storage.ApiConfig.SERVER_URL + "Song/GetSong?package_name=" + w().getPackageName();
        D d2 = new D(1, str,
                new SongsResponseListener(this),
                new SongsErrorListener(this));
        E.a(w()).a(d2);
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_onlinemusic);
    }

    @Override
    public View a(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {

        // Not cancelable, so it stays up until the response or error listener dismisses it.
        progressDialog = new ProgressDialog(D());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        View inflate = layoutInflater.inflate(
                R.layout.fragment_online_, viewGroup, false);

        // recyclerView must be bound before fetchSongs, since the response listener sets its
        // adapter.
        bindViews(inflate);
        fetchSongs();

        return inflate;
    }
}
