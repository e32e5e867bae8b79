/*
 * Lists songs in a RecyclerView and plays the tapped one on loop with a static MediaPlayer shared
 * by all instances. Row and button taps go to separate listener classes, which reach the private
 * playSong through the static onPlayClick. playSong uses MusicStorage.isLoading to refuse
 * overlapping loads and stops the players of the other two music adapters before starting its own.
 */
package app.addmusic.folder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.music.model.Song;
import app.music.storage.MusicStorage;

import java.util.ArrayList;

public class MusicPlayAdapter extends RecyclerView.Adapter<MusicPlayAdapter.PlayViewHolder> {


    /**
     * Static, so MusicDownloadAdapter and FolderAdapter can stop it; playSong releases it and
     * replaces it with each new song.
     */
    public static MediaPlayer player = new MediaPlayer();
    public Activity activity;
    public ArrayList<Song> musicList;

    public MusicPlayAdapter(Activity activity, ArrayList<Song> musicList) {
        this.activity = activity;
        this.musicList = musicList;
    }

    /**
     * Static entry point that lets the listener classes reach the private playSong.
     */
    public static void onPlayClick(MusicPlayAdapter adapter, PlayViewHolder holder, Song music) {
        adapter.playSong(holder, music);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayViewHolder holder, final int position) {
        final Song music = musicList.get(position);

        holder.musicName.setText(music.getName());
        // Each listener is built with this adapter, the holder and the bound song.
        holder.playButton.setOnClickListener(new SongPlayButtonClickListener(this, holder, music));
        holder.musicRow.setOnClickListener(new SongRowClickListener(this, holder, music));
    }

    @NonNull
    @Override
    public PlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.musiclist_layout, parent, false);
        return new PlayViewHolder(view);
    }

    /**
     * Refused with a toast while MusicStorage.isLoading is true, and the flag is set on entry.
     * playerStarted means some list's player was started, so all three static players are stopped
     * first.
     */
    private void playSong(PlayViewHolder holder, Song music) {
        if (MusicStorage.isLoading == false) {
            MusicStorage.isLoading = true;
            if (MusicStorage.playerStarted) {
                MusicDownloadAdapter.player.stop();
                FolderAdapter.player.stop();
                player.stop();
            }
            // The song's path is parsed as a URI; create returns null when it cannot be played.
            MediaPlayer created = MediaPlayer.create(activity, Uri.parse(music.getPath()));
            if (created != null) {
                player.release();
                player = created;
                player.setLooping(true);
                player.start();
                MusicStorage.playerStarted = true;
                AddMusicActivity.setSelectedMusicPath(music.getPath());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Enable to play this Mp3");

                // When a song fails to play, its OK button finishes the whole activity through
                // FinishOnClickListener.
                builder.setPositiveButton("Ok", new FinishOnClickListener(this));
                builder.show();
            }
            // Cleared on both branches, so the guard only blocks calls that overlap this one.
            MusicStorage.isLoading = false;
        } else {
            Toast.makeText(activity, "File Loading please wait....", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }


    public class PlayViewHolder extends RecyclerView.ViewHolder {
        public TextView musicName;
        public TextView musicSubName;
        public ImageView playButton;
        public LinearLayout musicRow;

        public PlayViewHolder(@NonNull View itemView) {
            super(itemView);
            musicName = itemView.findViewById(R.id.tv_musicName);
            musicSubName = itemView.findViewById(R.id.tv_musicSubName);
            playButton = itemView.findViewById(R.id.music_start_push);
            musicRow = itemView.findViewById(R.id.liner_music);
        }
    }

}
