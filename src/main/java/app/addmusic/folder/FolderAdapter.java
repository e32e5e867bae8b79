/*
 * Lists folders and .mp3 files from a mutable list of FileItem paths and plays a track the user
 * picks. Each bound row gets a FolderClickListener and a PlayButtonListener. The first either
 * plays the row through playFile or replaces items with the folder's contents. The second plays
 * the row only when it is the selected one. Playback state is static and shared: selectedPosition
 * marks the chosen row, and player is swapped for each new track. playFile also stops the
 * MusicPlayAdapter and MusicDownloadAdapter players and uses the MusicStorage flags to coordinate
 * with them.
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

import app.music.model.FileItem;
import app.music.storage.MusicStorage;
import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Static, so every adapter instance shares it; binding checks whether it is null and
     * PlayButtonListener checks isPlaying, while playFile plays through player instead.
     */
    public static MediaPlayer previewPlayer = new MediaPlayer();
    /**
     * Row chosen by FolderClickListener, with -1 meaning none; it is static, so it is kept across
     * adapter instances.
     */
    public static int selectedPosition = -1;
    /**
     * Reset to -1 along with previousPosition whenever an .mp3 row is clicked.
     */
    public static int pendingPosition = -1;
    public static int previousPosition = -1;

    /**
     * The player playFile uses; it is released and replaced each time a new track is created, so
     * code reading FolderAdapter.player gets the current one.
     */
    public static MediaPlayer player = new MediaPlayer();
    public String currentPath;
    /**
     * Activity used for MediaPlayer.create, dialogs and toasts, and finished by
     * DismissActivityListener.
     */
    public Activity context;
    /**
     * The constructor replaces this with the caller's list, which FolderClickListener clears and
     * refills in place, so the caller's list changes too.
     */
    public ArrayList<FileItem> items = new ArrayList<>();

    public FolderAdapter(Activity context, ArrayList<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Pauses previewPlayer if it is playing and starts it otherwise; nothing happens when it is
     * null.
     */
    private void togglePlayback() {
        MediaPlayer mediaPlayer = previewPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                previewPlayer.pause();
            } else {
                previewPlayer.start();
            }
        }
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        // Only the file name is shown. The suffix test matches only .mp3 and .MP3, so for example
        // a file named song.Mp3 is shown as a folder row.
        File folder = new File(this.items.get(position).getPath());
        String name = folder.getName();
        holder.nameText.setText(name);
        if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
            holder.icon.setImageResource(R.drawable.play);
            try {
                // A row that is not selected shows the play button. The selected row shows the
                // icon instead while previewPlayer exists. Otherwise the icon is hidden and the
                // play button keeps the visibility the recycled view already had.
                if (selectedPosition != position) {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                } else if (previewPlayer != null) {
                    holder.playButton.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.icon.setImageResource(R.drawable.ic_folder);
            holder.icon.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
        }

        // Listeners are created again on every bind with this position and name, so a recycled
        // holder never keeps the previous row's handlers.
        holder.row.setOnClickListener(new FolderClickListener(this, name, position));

        holder.playButton.setOnClickListener(new PlayButtonListener(this, position, holder));

    }

    @Override
    @NonNull
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_items_audio_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the four views of custom_items_audio_folder, looked up once for each inflated row.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public LinearLayout row;

        public TextView nameText;
        public ImageView playButton;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.img_foldr);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_foldrnm);
            this.row = (LinearLayout) itemView.findViewById(R.id.clik_folder_lin);
            this.playButton = (ImageView) itemView.findViewById(R.id.img_pus);
        }
    }

    // mode 0 plays a file picked from the list, 1 plays it from the play button
    public void playFile(String path, int position, int mode) {
        // currentPath is set before the loading check, so it changes even when the request is
        // refused with a toast.
        this.currentPath = path;
        if (mode == 0) {
            // isLoading prevents loads from overlapping; a call made while it is set only shows a
            // toast.
            if (!MusicStorage.isLoading) {
                // Sets the loading flag; it is cleared again once the file is loaded.
                MusicStorage.isLoading = true;
                // playerStarted means some list's player was started, so all three are stopped
                // first.
                if (MusicStorage.playerStarted) {
                    MusicPlayAdapter.player.stop();
                    MusicDownloadAdapter.player.stop();
                    player.stop();
                }
                // MediaPlayer.create returns null when the file cannot be prepared; then the old
                // player is kept, possibly stopped above, and an alert is shown whose button
                // finishes the activity.
                MediaPlayer created = MediaPlayer.create(context, Uri.parse(path));
                if (created != null) {
                    // The old player is released only after a new one exists; the new one loops
                    // until it is stopped.
                    player.release();
                    player = created;
                    player.setLooping(true);
                    player.start();
                    MusicStorage.playerStarted = true;
                    AddMusicActivity.setSelectedMusicPath(path);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Enable to play this Mp3");
                    builder.setPositiveButton("Ok", new DismissActivityListener(this));
                    builder.show();
                }
                // The flag is cleared right away in both branches, since create prepares the
                // player on this thread.
                MusicStorage.isLoading = false;
            } else {
                Toast.makeText(context, "File Loading please wait....", Toast.LENGTH_SHORT).show();
            }
        } else if (mode == 1) {
            if (!MusicStorage.isLoading) {
                MusicStorage.isLoading = true;
                if (MusicStorage.playerStarted) {
                    MusicPlayAdapter.player.stop();
                    MusicDownloadAdapter.player.stop();
                    player.stop();
                }
                MediaPlayer created = MediaPlayer.create(context, Uri.parse(path));
                if (created != null) {
                    player.release();
                    player = created;
                    player.setLooping(true);
                    player.start();
                    MusicStorage.playerStarted = true;
                    MusicStorage.isPlaying = true;
                    AddMusicActivity.setSelectedMusicPath(path);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Enable to play this Mp3");
                    builder.setPositiveButton("Ok", new DismissActivityListener(this));
                    builder.show();
                }
                MusicStorage.isLoading = false;
            } else {
                Toast.makeText(context, "File Loading please wait....", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
