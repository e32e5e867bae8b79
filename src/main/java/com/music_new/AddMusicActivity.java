/*
 * Lets the user pick a track from three tabbed lists or record one: record() runs
 * RecordAudioThread, whose progress callback shows the elapsed seconds and returns whether to keep
 * going. finishOpeningSoundFile then lays the waveform out with markers at both ends, and the
 * markers bound what Play plays and what Save writes. Helper classes reach the screen's state
 * through static accessors that all read `instance`, so they need an activity whose onCreate has
 * run. The result is the static selected music path, cleared on every onCreate and set by a list
 * pick or a finished save.
 */
package com.music_new;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.addmusic.PlaybackCompletedCallback;
import app.addmusic.EmptyHandler;
import app.addmusic.FinishActivityListener;
import app.addmusic.MarkerView;
import app.addmusic.SaveRequestHandler;
import app.addmusic.RecordAudioThread;
import app.addmusic.SaveAudioThread;
import app.addmusic.ShowStartMarkerRunnable;
import app.addmusic.ShowEndMarkerRunnable;
import app.addmusic.SyncPositionTextRunnable;
import app.addmusic.TabSelectionListener;
import app.addmusic.SoundFilePlayer;
import app.addmusic.WaveformView;
import app.addmusic.folder.FolderAdapter;
import app.addmusic.folder.MusicDownloadAdapter;
import app.addmusic.folder.MusicPlayAdapter;
import app.addmusic.folder.SlidePagerAdapter;
import app.addmusic.tag.SoundFile;
import app.fileload.MusicListActivity;
import app.media.AppPaths;
import app.music.MusicInfo;

import java.io.File;

/**
 * The music picker (online, device and folder tabs) with a recorder: record from the microphone,
 * trim between the markers, save as .m4a (or .wav). The previewed or saved track is the pick.
 */
public class AddMusicActivity extends AppCompatActivity implements MarkerView.MarkerListener {

    /**
     * Request code for the MusicListActivity opened by the trim button; onActivityResult acts only
     * on this code.
     */
    public static final int PICK_FROM_LIST = 7;

    /**
     * Set in onCreate; a newer activity replaces it, and every static accessor below goes through
     * it.
     */
    public static AddMusicActivity instance;
    /**
     * Static, so it outlives the activity and can be read after it closes.
     */
    private static String selectedMusicPath;

    public ViewPager viewPager;
    private Handler handler;
    private SoundFile soundFile;
    private SoundFilePlayer player;
    private Dialog loadingDialog;
    private ProgressDialog saveDialog;
    /**
     * Volatile because the recording thread reads it in onProgress while the dialog's buttons
     * write it on the UI thread.
     */
    private volatile boolean recordingKeepGoing;
    /**
     * Set only by cancelling the recording dialog, and read through isFinishRequested.
     */
    private boolean finishRequested;
    private CharSequence infoContent = "";
    private TextView infoView;
    private WaveformView waveformView;
    private MarkerView startMarker;
    private MarkerView endMarker;
    /**
     * Whether each marker was last shown; placeMarker clears them when a marker scrolls off screen
     * so its return posts a show runnable.
     */
    private boolean startVisible = true;
    private boolean endVisible = true;
    /**
     * Waveform pixels; onMarkerMoved keeps 0 <= startPos <= endPos <= maxPos.
     */
    private int startPos;
    private int endPos;
    private int maxPos;
    /**
     * -1 means no position shown yet; finishOpeningSoundFile resets these so a new recording's
     * values count as changed.
     */
    private int lastDisplayedStartPos = -1;
    private int lastDisplayedEndPos = -1;
    private EditText startText;
    private EditText endText;
    private Runnable timerRunnable;
    /**
     * Passed to SaveAudioThread as the kind of file to write; set through setNewFileKind.
     */
    private int newFileKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music);
        instance = this;
        handler = new EmptyHandler(this);
        // Only a pick made in this visit changes the maker's music.
        setSelectedMusicPath(null);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.music_tab_online));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.music_tab_device));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.music_tab_folders));
        viewPager = findViewById(R.id.view_pager);
        // Three pages, matching the three tabs added above.
        viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager(), 3));
        // A swipe moves the tab indicator; a tab tap is handled by TabSelectionListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        infoView = findViewById(R.id.info);
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startMarker.setListener(this);
        endMarker.setListener(this);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);

        findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlay();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        findViewById(R.id.trim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddMusicActivity.this, MusicListActivity.class), PICK_FROM_LIST);
            }
        });

        // The timer's first tick is 100 ms after creation; onDestroy removes it.
        timerRunnable = new SyncPositionTextRunnable();
        handler.postDelayed(timerRunnable, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FROM_LIST && resultCode == RESULT_OK && data != null) {
            // The MUSIC extra is cast to MusicInfo, and its path becomes the pick.
            setSelectedMusicPath(((MusicInfo) data.getSerializableExtra("MUSIC")).getPath());
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timerRunnable);
        if (player != null) {
            player.release();
        }
        // Each list adapter keeps its own static preview player, stopped here so no preview
        // outlives the screen.
        MusicPlayAdapter.player.stop();
        MusicDownloadAdapter.player.stop();
        FolderAdapter.player.stop();
        super.onDestroy();
    }

    /** Records from the microphone until Stop is pressed; back discards and closes the screen. */
    private void record() {
        // Pause playback first so it does not play during recording.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        recordingKeepGoing = true;
        finishRequested = false;
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.music_recording)
                .setMessage("0.0")
                .setPositiveButton(R.string.music_stop, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Stop ends the recording but leaves finishRequested false.
                        recordingKeepGoing = false;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // Back also stops the recording, and marks the screen to be finished.
                        recordingKeepGoing = false;
                        finishRequested = true;
                    }
                })
                .show();
        // Kept so other code can reach it through getLoadingDialog.
        loadingDialog = dialog;
        // Recording runs on its own thread; onProgress is called from there, not the UI thread.
        new RecordAudioThread(new SoundFile.ProgressListener() {
            private long lastUpdate;

            @Override
            public boolean onProgress(final double seconds) {
                long now = System.currentTimeMillis();
                // At most one update per 100 ms: with calls at t, t+50 and t+120 ms, only the
                // first and third post a new message.
                if (now - lastUpdate > 100) {
                    lastUpdate = now;
                    // The dialog must be changed on the UI thread, so the update goes through the
                    // handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setMessage(String.format(java.util.Locale.ENGLISH, "%.1f", seconds));
                        }
                    });
                }
                // Returning false is what stops the recording thread.
                return recordingKeepGoing;
            }
        }).start();
    }

    /** Shows the new recording: waveform, markers at its ends and the caption. */
    public void finishOpeningSoundFile() {
        waveformView.setSoundFile(soundFile);
        maxPos = waveformView.maxPos();
        // Markers start at both ends, so the whole recording is selected.
        startPos = 0;
        endPos = maxPos;
        lastDisplayedStartPos = -1;
        lastDisplayedEndPos = -1;
        player.setListener(new PlaybackCompletedCallback(this));
        infoContent = getString(R.string.music_recorded, formatTime(maxPos));
        infoView.setText(infoContent);
        updateDisplay();
    }

    private void onPlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            // Playback always starts at the start marker, turned from pixels into milliseconds.
            player.seekTo(waveformView.pixelsToMillisecs(startPos));
            player.start();
        }
        updateDisplay();
    }

    private void onSave() {
        // Nothing has been recorded yet, so there is nothing to save.
        if (soundFile == null) {
            Toast.makeText(this, R.string.music_record_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        }
        final EditText name = new EditText(this);
        name.setText(R.string.music_recording_name);
        new AlertDialog.Builder(this)
                .setTitle(R.string.music_save_as)
                .setView(name)
                .setPositiveButton(R.string.music_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The typed name travels as the message object, with what, arg1 and arg2
                        // all 0.
                        Message.obtain(new SaveRequestHandler(AddMusicActivity.this), 0, 0, 0,
                                name.getText().toString()).sendToTarget();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void updateDisplay() {
        // -1 hides the play cursor when nothing is playing.
        waveformView.setPlayback(player != null && player.isPlaying()
                ? waveformView.millisecsToPixels(player.getCurrentPosition()) : -1);
        int width = waveformView.getWidth();
        // Scrolls so the start marker sits at the left edge, but never past the end: with maxPos
        // 2000 and width 800, startPos 100 gives offset 100, while startPos 1500 gives offset 1200
        // and the marker at x 300.
        int offset = Math.max(0, Math.min(startPos, maxPos - width));
        waveformView.setParameters(startPos, endPos, offset);
        placeMarker(startMarker, startPos - offset, width, true);
        placeMarker(endMarker, endPos - offset, width, false);
    }

    private void placeMarker(MarkerView marker, int x, int width, boolean start) {
        // Centres the marker on x.
        marker.setTranslationX(x - marker.getWidth() / 2f);
        boolean onScreen = x >= 0 && x <= width;
        // Off screen the marker is made invisible and its flag cleared; the flag is not set back
        // here.
        if (!onScreen) {
            marker.setAlpha(0f);
            if (start) {
                startVisible = false;
            } else {
                endVisible = false;
            }
        } else if (start && !startVisible) {
            handler.post(new ShowStartMarkerRunnable());
        } else if (!start && !endVisible) {
            handler.post(new ShowEndMarkerRunnable());
        }
    }

    @Override
    public void onMarkerMoved(MarkerView marker, int pixels) {
        if (marker == startMarker) {
            // Clamped to [0, endPos], e.g. startPos 50 dragged by -80 gives 0.
            startPos = Math.max(0, Math.min(endPos, startPos + pixels));
        } else {
            // Clamped to [startPos, maxPos], so the end can never pass the start.
            endPos = Math.max(startPos, Math.min(maxPos, endPos + pixels));
        }
        updateDisplay();
    }

    public static String getSelectedMusicPath() {
        return selectedMusicPath;
    }

    public static void setSelectedMusicPath(String path) {
        selectedMusicPath = path;
    }

    /**
     * These accessors read `instance`, so they throw NullPointerException if no activity was ever
     * created.
     */
    public static Handler getHandler() {
        return instance.handler;
    }

    public static SoundFile getSoundFile() {
        return instance.soundFile;
    }

    public static void setSoundFile(SoundFile soundFile) {
        instance.soundFile = soundFile;
    }

    public static void setWaveformLoader(SoundFilePlayer loader) {
        // The old player is released before the new one replaces it.
        if (instance.player != null) {
            instance.player.release();
        }
        instance.player = loader;
    }

    public static Dialog getLoadingDialog() {
        return instance.loadingDialog;
    }

    public static Dialog getSaveDialog() {
        return instance.saveDialog;
    }

    public static boolean isFinishRequested() {
        return instance.finishRequested;
    }

    public static void setInfoContent(String content) {
        instance.infoContent = content;
    }

    public static CharSequence getInfoContent() {
        return instance.infoContent;
    }

    public static TextView getInfoView() {
        return instance.infoView;
    }

    public static MarkerView getStartMarker() {
        return instance.startMarker;
    }

    public static MarkerView getEndMarker() {
        return instance.endMarker;
    }

    public static void setStartVisible(boolean visible) {
        instance.startVisible = visible;
    }

    public static void setEndVisible(boolean visible) {
        instance.endVisible = visible;
    }

    public static int getStartPos() {
        return instance.startPos;
    }

    public static int getEndPos() {
        return instance.endPos;
    }

    public static int getLastDisplayedStartPos() {
        return instance.lastDisplayedStartPos;
    }

    public static void setLastDisplayedStartPos(int pos) {
        instance.lastDisplayedStartPos = pos;
    }

    public static int getLastDisplayedEndPos() {
        return instance.lastDisplayedEndPos;
    }

    public static void setLastDisplayedEndPos(int pos) {
        instance.lastDisplayedEndPos = pos;
    }

    public static TextView getStartText() {
        return instance.startText;
    }

    public static TextView getEndText() {
        return instance.endText;
    }

    /** Seconds with two decimals for a waveform position, e.g. "2.50". */
    public static String formatTime(int pixels) {
        // pixelsToSeconds giving 2.5 is shown as "2.50".
        return String.format(java.util.Locale.ENGLISH, "%.2f", instance.waveformView.pixelsToSeconds(pixels));
    }

    public static Runnable getTimerRunnable() {
        return instance.timerRunnable;
    }

    public static void onPlaybackCompleted() {
        if (instance.player != null) {
            instance.player.pause();
        }
        instance.updateDisplay();
    }

    public static void setNewFileKind(AddMusicActivity activity, int kind) {
        activity.newFileKind = kind;
    }

    /** Saves the frames between the markers under the given title. */
    public static void saveAudio(AddMusicActivity activity, CharSequence title) {
        activity.saveDialog = new ProgressDialog(activity);
        activity.saveDialog.setMessage(activity.getString(R.string.music_saving));
        activity.saveDialog.setCancelable(false);
        activity.saveDialog.show();
        // The thread gets the marker positions at this moment, so later moves do not change what
        // it saves.
        new SaveAudioThread(activity, title, activity.startPos, activity.endPos, activity.newFileKind).start();
    }

    /** The music folder's path for the title and extension; null when that name is taken. */
    public static String makeFilename(AddMusicActivity activity, CharSequence title, String extension) {
        // Keeps only letters, digits, underscore, space and hyphen, then trims, e.g. " My song! "
        // becomes "My song".
        String name = title.toString().trim().replaceAll("[^\\w \\-]", "");
        if (name.isEmpty()) {
            return null;
        }
        AppPaths.musicDir.mkdirs();
        File file = new File(AppPaths.musicDir, name + extension);
        // An existing file is never overwritten; its name gives null.
        return file.exists() ? null : file.getAbsolutePath();
    }

    public static void onAudioSaved(AddMusicActivity activity, CharSequence title, String outPath, int kind) {
        // A saved recording becomes the pick.
        setSelectedMusicPath(outPath);
        activity.infoContent = activity.getString(R.string.music_saved_as, title);
        activity.infoView.setText(activity.infoContent);
        Toast.makeText(activity, activity.infoContent, Toast.LENGTH_SHORT).show();
    }

    public static void showFinalAlert(AddMusicActivity activity, Exception e, int messageId) {
        showAlertMessage(e, activity.getText(messageId));
    }

    public static void showAlertMessage(Exception e, CharSequence message) {
        // The dialog is built on `instance`; it cannot be cancelled, so the OK button's
        // FinishActivityListener is its only way out.
        new AlertDialog.Builder(instance)
                .setTitle(R.string.music_error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new FinishActivityListener())
                .setCancelable(false)
                .show();
    }
}
