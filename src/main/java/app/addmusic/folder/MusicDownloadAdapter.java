/*
 * Lists songs in a RecyclerView and gates each one behind a rewarded video ad before it can be
 * played. Tapping a row or its button opens a watch-ad dialog, and agreeing loads the ad behind a
 * blocking progress dialog. downloadAndPlay then plays a cached mp3 from the music folder, or asks
 * to download it and runs DownloadTask, which writes the file and plays it when done.
 * MusicStorage.isLoading keeps a second load from starting until playMusic clears it. playMusic
 * stops the static players of this class, MusicPlayAdapter and FolderAdapter, so only one list
 * plays at a time.
 */
package app.addmusic.folder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import app.ads.AdManager;
import app.ads.PrefsManager;
import app.music.model.Song;
import app.music.storage.MusicStorage;
import app.media.AppPaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class MusicDownloadAdapter extends RecyclerView.Adapter<MusicDownloadAdapter.MusicViewHolder> {

    /**
     * Static, so all instances of this adapter share one player, and the other adapters can stop
     * it; playMusic releases it and swaps in a new one.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Set by downloadAndPlay and read again by DownloadTask both when writing and when playing, so
     * it must not change while a download runs.
     */
    public String fileName;
    public Activity activity;
    public ArrayList<Song> musicList;
    public Dialog adDialog;
    /**
     * Set up by showDownloadDialog and closed by DownloadTask.onPostExecute; progressBar and the
     * two count texts below live inside it.
     */
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView countText;
    public TextView countOutOf100Text;
    public Dialog downloadDialog;
    /**
     * Despite its name this holds the rewarded video ad, created afresh on each loadAdThenOpen
     * call.
     */
    public RewardedVideoAd interstitialAd;

    public MusicDownloadAdapter(Activity activity, ArrayList<Song> musicList) {
        this.activity = activity;
        this.musicList = musicList;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, final int position) {
        // The full song name is shown as the title.
        final Song music = musicList.get(position);
        String string = music.getName();
        String[] separated = string.split("- ");
        String name = music.getName();
        holder.musicName.setText(name + "");

        // Cleared on every bind so a recycled row never keeps an older subtitle.
        holder.musicSubName.setText("");

        // The play button and the whole row lead to the same watch-ad flow.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick(holder, music);
            }
        });
        holder.musicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClick(holder, music);
            }
        });
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.musiclist_layout, parent, false);

        return new MusicViewHolder(view);
    }

    public void showWatchAdDialog(final Song music) {
        // A new dialog is built on each call and stored in adDialog so the button handlers can
        // dismiss it.
        adDialog = new Dialog(activity);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.setContentView(R.layout.custom_dialog_ads_watch);
        // Back and outside taps are ignored, so only Cancel or Watch closes it.
        adDialog.setCancelable(false);

        // Copies the window's current attributes, then widens the dialog to full width and centers
        // it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(adDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        adDialog.getWindow().setAttributes(layoutParams);

        TextView txtDesc = adDialog.findViewById(R.id.txtDesc);
        TextView txtTitle = adDialog.findViewById(R.id.txtTitle);
        LinearLayout nativeLinear = adDialog.findViewById(R.id.nativeLinear);
        // The native ad is shown only when the dialog_hide string resource reads "yes".
        if (activity.getResources().getString(R.string.dialog_hide).equals("yes")) {
            AdManager.showNativeAd(activity, nativeLinear, true);
        }

        txtDesc.setText("Please watch full video ad to use this mp3");

        txtTitle.setText("Premium Mp3");
        Button dialogCancel = adDialog.findViewById(R.id.btnCancel);
        Button dialogAgree = adDialog.findViewById(R.id.btnWatch);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        // Dismissed before the ad loads, so only the ad's progress dialog stays on screen.
        dialogAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
                loadAdThenOpen(music);
            }
        });

        adDialog.show();
    }


    /**
     * Every tap leads to the ad dialog first; the holder is not used.
     */
    private void onDownloadClick(MusicViewHolder holder, Song music) {
        showWatchAdDialog(music);
    }

    /**
     * These static entry points take the adapter explicitly and give outside callers access to its
     * private steps and its ad object.
     */
    public static void onDownloadClick(MusicDownloadAdapter adapter, MusicViewHolder holder, Song music) {
        adapter.onDownloadClick(holder, music);
    }

    public static void openAfterAd(MusicDownloadAdapter adapter, Song music) {
        adapter.loadAdThenOpen(music);
    }

    public static void startDownload(MusicDownloadAdapter adapter, String url) {
        adapter.showDownloadDialog(url);
    }

    public static RewardedVideoAd getInterstitialAd(MusicDownloadAdapter adapter) {
        return adapter.interstitialAd;
    }

    /**
     * Starts loading the ad and blocks the screen with a non-cancelable progress dialog.
     * RewardedAdListener gets that dialog and the song so it can close the dialog and carry on.
     */
    private void loadAdThenOpen(Song music) {
        interstitialAd = MobileAds.getRewardedVideoAdInstance(activity);
        interstitialAd.loadAd(PrefsManager.getRVideo(),
                new AdRequest.Builder().build());
        // This local ProgressDialog is separate from the progressDialog field used for downloads;
        // only the listener receives a reference to it.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        interstitialAd.setRewardedVideoAdListener(new RewardedAdListener(this, progressDialog, music));
    }

    public void downloadAndPlay(Song music) {

        // While a load is in progress, taps only show a toast; the flag stays true until playMusic
        // resets it, also while the confirmation dialog below is open.
        if (MusicStorage.isLoading == false) {
            MusicStorage.isLoading = true;
            // Only the last path part of the name is kept, so "Pop/Song" gives "Song" and the file
            // path ends in "/Song.mp3".
            fileName = new File(music.getName()).getName();
            final String filePath = AppPaths.musicDir + "/" + fileName + ".mp3";

            // A file already in the music folder is played without asking or downloading again.
            if (new File(filePath).exists()) {
                playMusic(filePath);
            } else {

                // Asks before downloading, using the same full-width, centered, non-cancelable
                // layout as the ad dialog.
                downloadDialog = new Dialog(activity);
                downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                downloadDialog.setContentView(R.layout.alert_dialog_custom);
                downloadDialog.setCancelable(false);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(downloadDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                downloadDialog.getWindow().setAttributes(layoutParams);

                TextView txtTitle = downloadDialog.findViewById(R.id.txt_dia);
                txtTitle.setText("Download this mp3 file?");
                Button dialogPositiveBtn = downloadDialog.findViewById(R.id.btn_yes);
                Button dialogNegativeBtn = downloadDialog.findViewById(R.id.btn_no);

                dialogPositiveBtn.setText("OK");
                dialogNegativeBtn.setText("CANCEL");
                dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadDialog.dismiss();
                        // The song's path is the remote URL that DownloadTask opens.
                        showDownloadDialog(music.getPath());
                    }
                });

                // Cancel is handled by CancelClickListener, which gets this adapter.
                dialogNegativeBtn.setOnClickListener(new CancelClickListener(this));
                LinearLayout nativeLinear = downloadDialog.findViewById(R.id.nativeLinear);
                if (activity.getResources().getString(R.string.dialog_hide).equals("yes")) {
                    AdManager.showNativeAd(activity, nativeLinear, true);
                }
                downloadDialog.show();
            }
        } else {
            Toast.makeText(activity, "File Loading please wait....", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Plays a local file on loop and records it as the selected music. playerStarted marks that
     * some list's player was started, so all three static players are stopped first.
     */
    private void playMusic(String filePath) {

        // stop whatever any music list is currently playing
        if (MusicStorage.playerStarted) {
            MusicPlayAdapter.player.stop();
            FolderAdapter.player.stop();
            player.stop();
            MusicStorage.playerStarted = false;
        }

        // MediaPlayer.create returns an already prepared player, or null when the file cannot be
        // opened, which picks the branch below.
        MediaPlayer created = MediaPlayer.create(activity, Uri.parse(filePath));
        if (created != null) {
            // The previous player is released only after a replacement exists, so a failed file
            // leaves the current player object in place.
            player.release();
            player = created;
            player.setLooping(true);
            player.start();
            MusicStorage.playerStarted = true;
            // The playing file becomes the chosen music in AddMusicActivity.
            AddMusicActivity.setSelectedMusicPath(filePath);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Enable to play this Mp3");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
        // Reached on success and failure alike, which ends the loading state that downloadAndPlay
        // began.
        MusicStorage.isLoading = false;
    }

    @Override
    public int getItemCount() {
        // One row per song, read straight from the list passed to the constructor.
        return musicList.size();
    }


    /**
     * Caches the four row views looked up in musiclist_layout.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView musicName;
        public TextView musicSubName;
        public ImageView playButton;
        public LinearLayout musicRow;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            musicName = itemView.findViewById(R.id.tv_musicName);
            musicSubName = itemView.findViewById(R.id.tv_musicSubName);
            playButton = itemView.findViewById(R.id.music_start_push);
            musicRow = itemView.findViewById(R.id.liner_music);
        }
    }


    /**
     * Builds the progress dialog and stores its views in fields before the task starts, because
     * onProgressUpdate writes into them.
     */
    private void showDownloadDialog(final String url) {

        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.alert_dialog_progress_custom);
        progressDialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        progressDialog.getWindow().setAttributes(layoutParams);

        TextView txtTitle = progressDialog.findViewById(R.id.txt_dia);
        countText = progressDialog.findViewById(R.id.txtCount);
        countOutOf100Text = progressDialog.findViewById(R.id.txtCountOutOf100);
        txtTitle.setText("Downloading file..");

        progressBar = progressDialog.findViewById(R.id.progress_bar);
        LinearLayout nativeLinear = progressDialog.findViewById(R.id.nativeLinear);
        // Unlike the other dialogs, this one always loads a native ad, without the dialog_hide
        // check.
        AdManager.loadNativeAdAndShow(activity, nativeLinear, true);

        // Called on the UI thread, so onPreExecute shows the dialog before the background download
        // begins.
        new DownloadTask().execute(url);

    }

    // downloads the mp3 into the music folder and plays it when done
    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... urls) {
            try {
                // A malformed URL or any network or file error goes to the catch block below.
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                Log.d("ANDRO_ASYNC", "Lenght of file: " + fileLength);
                // download the file
                BufferedInputStream input = new BufferedInputStream(url.openStream());
                // The music folder is created if it is missing, so the output stream can open the
                // file.
                if (!AppPaths.musicDir.exists())
                    AppPaths.musicDir.mkdirs();
                // Same path that downloadAndPlay checks, so a finished download is found as cached
                // next time.
                FileOutputStream output = new FileOutputStream(AppPaths.musicDir + "/" + fileName + ".mp3");
                // Reads in 1024-byte chunks; each chunk is written right after its progress is
                // published.
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                // read returns -1 at end of stream, which ends the loop.
                while ((count = input.read(data)) != -1) {
                    // Progress is computed in long arithmetic before the cast, so total*100 cannot
                    // overflow an int. For example, 512000 of 1024000 bytes gives "50". An unknown
                    // (-1) or zero length publishes no progress.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                // Streams are closed only on the success path.
                output.flush();
                output.close();
                input.close();
                Log.d("ANDRO_ASYNC", "ok");
            } catch (Exception e) {
                // A failed download leaves no partial file, so it is neither played nor later
                // taken for a complete one.
                new File(AppPaths.musicDir + "/" + fileName + ".mp3").delete();
            }
            // The result is unused; onPostExecute runs whether or not the download succeeded.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {

            Log.d("ANDRO_ASYNC", progress[0]);
            // The percent arrives as a string, so it is parsed back to an int for the bar and both
            // labels.
            progressBar.setProgress(Integer.parseInt(progress[0]));
            countText.setText(Integer.parseInt(progress[0]) + "%");
            countOutOf100Text.setText(Integer.parseInt(progress[0]) + "/100");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground.
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String unused) {
            // After a failed download the file was deleted, so playMusic cannot create a player
            // and shows its error alert instead.
            progressDialog.cancel();
            playMusic(AppPaths.musicDir + "/" + fileName + ".mp3");
        }
    }
}
