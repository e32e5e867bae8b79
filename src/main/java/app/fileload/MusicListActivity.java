/*
 * Lists the device's music tracks for selection. onCreate sets a full-screen layout, publishes the
 * activity through the static instance field, loads a banner ad and binds a MusicAdapter to the
 * songs list. loadMusic then fills that same list from the MediaStore audio table on the main
 * thread, and the adapter is notified. returnSelection hands a chosen track back as the activity
 * result. A separate AsyncTask can walk a folder tree for .mp3 files, yielding path and name maps
 * rather than MusicInfo objects.
 */
package app.fileload;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.music.MusicInfo;

import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MusicListActivity extends AppCompatActivity {

    /**
     * Static reference to the running activity. NoClickListener casts it back to call
     * returnSelection, and each onCreate overwrites it.
     */
    public static Context instance;
    public RecyclerView recyclerView;
    public MusicAdapter adapter;
    public ArrayList<MusicInfo> songs = new ArrayList<MusicInfo>();
    public Uri mediaUri;
    public ContentResolver resolver;
    public Cursor cursor;
    public ImageView backButton;

    /**
     * Handed to the adapter once in onCreate. Reassigning this field later does not change the
     * adapter's mode, though returnSelection and finishIfPicking read this field.
     */
    public String mode = "1";
    public LinearLayout adContainer;
    public ArrayAdapter<String> listAdapter;

    /**
     * Both modes return the same result: an intent carrying the track under "MUSIC" with
     * RESULT_OK, followed by finishing the activity.
     */
    public void returnSelection(final MusicInfo music) {
        Log.e("MusicActivity", "setresult method call");
        if (mode.equals("2")) {
            Intent data = new Intent(MusicListActivity.this, MainActivity_Animation_loveVedioMaker.class);
            data.putExtra("MUSIC", music);
            MusicListActivity.this.setResult(RESULT_OK, data);
            MusicListActivity.this.finish();
        } else {
            Intent data = new Intent(MusicListActivity.this, MainActivity_Animation_loveVedioMaker.class);
            data.putExtra("MUSIC", music);
            MusicListActivity.this.setResult(RESULT_OK, data);
            MusicListActivity.this.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        instance=this;
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        LinearLayout layout = (LinearLayout)findViewById(R.id.netive_ads);
        AdManager.loadBannerAd(MusicListActivity.this, layout);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // The adapter is given this list and loadMusic appends to it, so it must exist before
        // both.
        songs = new ArrayList<MusicInfo>();
        adapter = new MusicAdapter(this, songs, mode);
        recyclerView.setAdapter(adapter);


        loadMusic();
        adapter.notifyDataSetChanged();

    }

    public void loadMusic() {
        resolver = getContentResolver();
        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Log.e("MusicActivity", "uri = " + mediaUri);

        String colums_audio[] = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.CONTENT_TYPE};

        // Keeps only rows the media store flags as music. The null projection returns every
        // column, so the name-based column lookups below resolve.
        String selction = MediaStore.Audio.Media.IS_MUSIC + "!= 0";
        cursor = resolver.query(mediaUri, null, selction, null, null);

        // A null cursor and an empty result each show a toast and leave the list empty. Otherwise
        // every row is read, starting at the row moveToFirst already selected.
        if (cursor == null) {
            Toast.makeText(this, "Something Went Wrong.", Toast.LENGTH_LONG).show();

        } else if (!cursor.moveToFirst()) {
            Toast.makeText(this, "No Music Found on SD Card.", Toast.LENGTH_LONG).show();

        } else {
            do {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                Log.e("MusicActivity", "data = " + data);

                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                Log.e("MusicActivity", "Title = " + title);

                String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                Log.e("MusicActivity", "duration = " + duration);
                String _ID = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                Log.e("MusicActivity", "_ID = " + _ID);

                // The DATA file path is stored as the string form of a parsed Uri, used both as
                // MusicInfo's second argument and as its path.
                Uri dataUri = Uri.parse(data);


                MusicInfo music = new MusicInfo("", "" + dataUri, "" + _ID);

                music.setTitle(title);
                // getInt reads a null or non-numeric DURATION as 0, so such a row is still listed.
                music.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                music.setPath("" + dataUri);
                songs.add(music);

            } while (cursor.moveToNext());
        }

    }

    @Override
    public void onResume() {
        super.onResume();



    }

    /**
     * Scans a fixed folder in the background, with a progress dialog opened first. The result maps
     * are only logged and the adapter is refreshed. The dialog is dismissed only when a list came
     * back, while null shows a toast.
     */
    class MusicScanTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        public ProgressDialog progressDialog;

        public MusicScanTask() {

        }

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
           return  scanFolder("/storage/sdcard1/");

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MusicListActivity.this);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            super.onPostExecute(hashMaps);
            if (hashMaps != null) {
                for (int i = 0; i < hashMaps.size(); i++) {

                    Log.e("MusicActivity", "log = " + hashMaps.get(i));

                }
                adapter.notifyDataSetChanged();

                progressDialog.dismiss();
            } else {
                Toast.makeText(MusicListActivity.this, "list null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Recursively collects .mp3 files under absolutePath into maps keyed "file_path" and
     * "file_name". The suffix test is case-sensitive, so ".MP3" is skipped. File.listFiles returns
     * null for a path that is not a readable directory, which makes files.length throw. Any
     * exception ends the scan with null, and a subfolder returning null stops the loop over the
     * remaining entries.
     */
    public ArrayList<HashMap<String, String>> scanFolder(String absolutePath) {

        try {
            File folder;
            ArrayList<HashMap<String, String>> list = new ArrayList<>();

            folder = new File(absolutePath);
            File[] files = folder.listFiles();
            Log.e("MusicActivity", "files.length" + files.length);
            for (File file : files) {
                if (file.isDirectory()) {
                    Log.e("MusicActivity", "file.isDirectory() true");
                    if (scanFolder(file.getAbsolutePath()) != null)
                        list.addAll(scanFolder(file.getAbsolutePath()));
                    else break;
                } else if (file.getName().endsWith(".mp3")) {
                    Log.e("MusicActivity", "file.isDirectory() false mp3");
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("file_path", file.getAbsolutePath());
                    item.put("file_name", file.getName());
                    Log.e("MusicActivity", "file.getAbsolutePath() = " + file.getAbsolutePath());
                    Log.e("MusicActivity", "file.getAbsolutePath() = " + file.getName());

                    list.add(item);
                }
            }
            return list;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finishes only in mode "2"; other modes keep the activity open.
     */
    public void finishIfPicking(String path) {
        if (mode.equals("2")) {
            finish();
        }

    }


}
