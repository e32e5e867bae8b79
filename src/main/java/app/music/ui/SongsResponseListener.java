/*
 * Turns the server's JSON reply into Song rows on the owning OnlineMusicFragment and attaches a
 * MusicDownloadAdapter to its recycler view. It appends to the fragment's songs list, which
 * fetchSongs had replaced with an empty one before sending.
 */
package app.music.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import app.addmusic.folder.MusicDownloadAdapter;
import app.music.model.Song;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success handler for the song list request — parses the "video" array,
 * fills the songs list, and sets up the RecyclerView.
 */
public class SongsResponseListener implements Response.Listener<String> {

    public final OnlineMusicFragment fragment;

    public SongsResponseListener(OnlineMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray videos = new JSONObject(response).getJSONArray("video");
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                // The keys "id", "song" and "name" are required; a missing one throws, which ends
                // the loop, keeps the songs added so far and attaches no adapter.
                fragment.songs.add(new Song(
                        video.getString("id"),
                        video.getString("song"),
                        video.getString("name")));
            }
            fragment.adapter = new MusicDownloadAdapter(fragment.getActivity(), fragment.songs);
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try so the dialog also closes when parsing fails.
        fragment.progressDialog.dismiss();
    }
}
