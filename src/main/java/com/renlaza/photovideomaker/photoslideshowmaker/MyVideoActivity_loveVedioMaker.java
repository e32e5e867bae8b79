/*
 * Shows the app's saved video files in a list sorted by last-modified time, newest first, and
 * opens the player activity with the tapped file's absolute path. onResume rebuilds the shared
 * videos list and a new adapter each time the screen comes back, so files added or deleted
 * meanwhile show up. The click listener indexes into that same list, so list rows and files must
 * stay in the same order.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.media.AppPaths;
import app.video.listeners.MyVideoBackClickListener;
import app.video.listeners.Mp4FileFilter;

/**
 * Lists the videos the app has saved, newest first; a tap plays one.
 */
public class MyVideoActivity_loveVedioMaker extends AppCompatActivity {
    /**
     * Backs both the adapter's row names and the click handler; row positions match indexes here
     * because the names are built from this list after it is sorted.
     */
    public final List<File> videos = new ArrayList<>();
    public ListView videoList;
    public TextView noVideoText;

    class VideoClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MyVideoActivity_loveVedioMaker.this, ActivityVideoPlay_loveVedioMaker.class);
            // The player receives the path under Intent.EXTRA_TEXT.
            intent.putExtra(Intent.EXTRA_TEXT, videos.get(position).getAbsolutePath());
            startActivity(intent);
        }
    }

    class NewestFirst implements Comparator<File> {
        public int compare(File a, File b) {
            // Arguments are swapped so the larger timestamp sorts first, e.g. a file modified at
            // 2000 ms comes before one at 1000 ms.
            return Long.compare(b.lastModified(), a.lastModified());
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        videoList = (ListView) findViewById(R.id.lvVideos);
        noVideoText = (TextView) findViewById(R.id.tvNoVideo);
        findViewById(R.id.ivBack).setOnClickListener(new MyVideoBackClickListener(this));
        videoList.setOnItemClickListener(new VideoClickListener());
    }

    public void onResume() {
        super.onResume();
        // Cleared first so repeated resumes don't append the same files twice.
        videos.clear();
        File[] files = AppPaths.videoDir.listFiles(new Mp4FileFilter(this));
        // File.listFiles returns null when the folder is missing or can't be read; the list then
        // stays empty and the empty-state text is shown.
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        Collections.sort(videos, new NewestFirst());
        List<String> names = new ArrayList<>();
        for (File file : videos) {
            names.add(file.getName());
        }
        videoList.setAdapter(new ArrayAdapter<>(this, R.layout.item_my_video, names));
        noVideoText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
