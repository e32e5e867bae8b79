/*
 * The marker positions, the scroll offset and the track length are all kept in waveform pixels,
 * and are converted to milliseconds only when playback starts or a time is shown.
 * showLoadingDialog starts LoadFileThread. onLoadFinished then adopts the SoundFile and the
 * player, so both must already be set through setSoundFile and setPlayer. updateDisplay is where
 * marker moves, scrolls and playback changes are redrawn, and while playing it re-posts itself
 * every 50 ms. The package's helper classes reach the private state through the static accessors,
 * which take the activity as their first argument.
 */
package app.fileload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.addmusic.MarkerView;
import app.addmusic.SoundFilePlayer;
import app.addmusic.WaveformView;
import app.addmusic.tag.SoundFile;
import app.music.MusicInfo;

import java.io.File;

/**
 * Audio trimmer for a track of the music list ("MUSIC"): loads it, shows its waveform between a
 * start and an end marker, plays the part between them, and saves that part as an MP3.
 */
public class FileLoadActivity extends AppCompatActivity implements MarkerView.MarkerListener {

    public Dialog loadingDialog;
    public TextView percentText;
    public TextView countText;
    public String fileName;
    public int durationMs;

    private File file;
    private String title;
    private SoundFile soundFile;
    private SoundFilePlayer player;
    private boolean playing;
    private Handler handler;
    private Runnable timerRunnable;
    /**
     * Posted by updateDisplay every 50 ms during playback, which moves the playback cursor
     * forward.
     */
    private final Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            updateDisplay(FileLoadActivity.this);
        }
    };
    private WaveformView waveformView;
    private MarkerView startMarker;
    private MarkerView endMarker;
    /**
     * Whether each marker is visible. placeMarker clears the flag when its marker scrolls off the
     * waveform.
     */
    private boolean startShown = true;
    private boolean endShown = true;
    private EditText startText;
    private EditText endText;
    private TextView statusView;
    private CharSequence status = "";
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    /**
     * These are waveform pixels. offset is the pixel drawn at the left edge, so a marker's
     * on-screen x is its position minus offset.
     */
    private int startPos;
    private int endPos;
    private int maxPos;
    private int offset;
    /**
     * Both start at -1, which is outside the 0..maxPos range the setters clamp positions to, so no
     * real position equals them at first.
     */
    private int lastStartPos = -1;
    private int lastEndPos = -1;
    private int playStartMsec;
    private int playEndMsec;
    private long lastUpdateTime;
    /**
     * Written on the UI thread and returned from LoadProgressListener.onProgress, so volatile
     * makes a cancel or onDestroy visible to the loading side.
     */
    private volatile boolean loading;
    private boolean finishRequested;
    /**
     * Set by the save dialog's button and consumed by setStatus, which turns the next status
     * update into a save.
     */
    private boolean savePending;
    private int newFileKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_load);
        // The MUSIC extra must hold a MusicInfo; without it, music is null and getPath throws.
        MusicInfo music = (MusicInfo) getIntent().getSerializableExtra("MUSIC");
        file = new File(music.getPath());
        title = music.getTitle() != null ? music.getTitle() : file.getName();
        handler = new Handler();

        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startMarker.setListener(this);
        endMarker.setListener(this);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        startText.addTextChangedListener(new EditTextWatcher(this));
        endText.addTextChangedListener(new EditTextWatcher(this));
        statusView = findViewById(R.id.info);
        findViewById(R.id.play).setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.rew).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.ffwd).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.mark_start).setOnClickListener(new SetStartClickListener(this));
        findViewById(R.id.mark_end).setOnClickListener(new SetEndClickListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));

        timerRunnable = new TimerRunnable(this);
        handler.postDelayed(timerRunnable, 100);
        // The loading dialog task is posted rather than run here, so it executes only after
        // onCreate has returned.
        handler.post(new ShowLoadingDialogTask(this));
    }

    @Override
    protected void onDestroy() {
        // Clearing loading makes the next progress callback report false. Removing every callback
        // and message stops the timer and the playback polling before the player is released.
        loading = false;
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /** Shows the view of the marker's position. */
    public void scrollToMarker(MarkerView marker) {
        int pos = marker == startMarker ? startPos : endPos;
        // Centres the marker, then clamps to 0..maxPos-width. Example: width 400, maxPos 1000, pos
        // 900 gives 700, which is clamped to 600. If the track is narrower than the view, the
        // upper bound is negative and max gives 0.
        offset = Math.max(0, Math.min(pos - waveformView.getWidth() / 2, maxPos - waveformView.getWidth()));
        updateDisplay(this);
    }

    @Override
    public void onMarkerMoved(MarkerView marker, int pixels) {
        // Each marker is bounded by the other, so start stays within 0..endPos and end within
        // startPos..maxPos. Example: startPos 50, endPos 60, drag +30 gives 60.
        if (marker == startMarker) {
            startPos = Math.max(0, Math.min(endPos, startPos + pixels));
        } else {
            endPos = Math.max(startPos, Math.min(maxPos, endPos + pixels));
        }
        updateDisplay(this);
    }

    private void placeMarker(MarkerView marker, int x, boolean start) {
        // Centres the marker on x. A value outside 0..width means the marker has scrolled away,
        // and it is hidden through alpha.
        marker.setTranslationX(x - marker.getWidth() / 2f);
        if (x < 0 || x > waveformView.getWidth()) {
            marker.setAlpha(0f);
            if (start) {
                startShown = false;
            } else {
                endShown = false;
            }
        } else if (start && !startShown) {
            handler.post(new ShowStartMarkerTask(this));
        } else if (!start && !endShown) {
            handler.post(new ShowEndMarkerTask(this));
        }
    }

    private void saveTrack(CharSequence name) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.music_saving));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The thread receives the pixel range as it is now, so later marker moves do not change
        // what gets saved. The dialog cannot be cancelled.
        new SaveThread(this, name, startPos, endPos).start();
    }

    public static void onSaveClick(final FileLoadActivity editor) {
        if (editor.playing) {
            handleDone(editor);
        }
        final EditText name = new EditText(editor);
        // Strips only the last extension: "song.mp3" becomes "song" and "a.b.mp3" becomes "a.b".
        name.setText(editor.title.replaceAll("\\.\\w+$", ""));
        new AlertDialog.Builder(editor)
                .setTitle(R.string.music_save_as)
                .setView(name)
                .setPositiveButton(R.string.music_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The flag must be set first, because SaveRequestHandler passes the name
                        // to setStatus, which saves only when the flag is set. arg1 0 becomes the
                        // new file kind.
                        editor.savePending = true;
                        Message.obtain(new SaveRequestHandler(editor), 0, 0, 0, name.getText().toString()).sendToTarget();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void handleDone(FileLoadActivity editor) {
        // Pauses only a player that is actually playing. playing is cleared either way, and the
        // redraw removes the cursor.
        if (editor.player != null && editor.player.isPlaying()) {
            editor.player.pause();
        }
        editor.playing = false;
        updateDisplay(editor);
    }

    public static void onLoadFinished(FileLoadActivity editor) {
        // Requires soundFile and player to have been set beforehand; the player is dereferenced
        // below.
        editor.waveformView.setSoundFile(editor.soundFile);
        editor.maxPos = editor.waveformView.maxPos();
        // The markers start at both ends and select the whole track. The status then reads, for
        // example, "song.mp3 (12.34 s)".
        editor.startPos = 0;
        editor.endPos = editor.maxPos;
        editor.player.setListener(new DoneCallback(editor));
        editor.status = editor.title + " (" + formatTime(editor, editor.maxPos) + " s)";
        editor.statusView.setText(editor.status);
        updateDisplay(editor);
    }

    public static void showLoadingDialog(FileLoadActivity editor) {
        editor.loading = true;
        editor.finishRequested = false;
        // Setting this to now makes LoadProgressListener skip progress refreshes for the first 100
        // ms.
        editor.lastUpdateTime = getCurrentTime(editor);
        final Dialog dialog = new Dialog(editor);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert_dialog_progress_custom);
        ((TextView) dialog.findViewById(R.id.txt_dia)).setText(R.string.music_loading);
        editor.percentText = dialog.findViewById(R.id.txtCount);
        editor.countText = dialog.findViewById(R.id.txtCountOutOf100);
        editor.progressBar = dialog.findViewById(R.id.progress_bar);
        editor.progressBar.setMax(100);
        // Cancelling clears loading, which the progress listener returns, and records
        // finishRequested for isFinishRequested.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                editor.loading = false;
                editor.finishRequested = true;
            }
        });
        editor.loadingDialog = dialog;
        dialog.show();
        // Started only after the progress views exist, since the listener writes to them.
        new LoadFileThread(editor, new LoadProgressListener(editor)).start();
    }

    public static File getFile(FileLoadActivity editor) {
        return editor.file;
    }

    public static void setSoundFile(FileLoadActivity editor, SoundFile soundFile) {
        editor.soundFile = soundFile;
    }

    public static SoundFile getSoundFile(FileLoadActivity editor) {
        return editor.soundFile;
    }

    public static void setPlayer(FileLoadActivity editor, SoundFilePlayer player) {
        editor.player = player;
    }

    public static SoundFilePlayer getPlayer(FileLoadActivity editor) {
        return editor.player;
    }

    public static boolean isPlaying(FileLoadActivity editor) {
        return editor.playing;
    }

    /** Plays from the given position to the end marker, or pauses when playing. */
    public static void togglePlayback(FileLoadActivity editor, int startPosition) {
        if (editor.playing) {
            handleDone(editor);
            return;
        }
        // Does nothing until loading has supplied a player.
        if (editor.player == null) {
            return;
        }
        // Plays from the given pixel to the end marker, with both converted to milliseconds.
        // updateDisplay stops playback once the player passes playEndMsec.
        editor.playStartMsec = editor.waveformView.pixelsToMillisecs(startPosition);
        editor.playEndMsec = editor.waveformView.pixelsToMillisecs(editor.endPos);
        editor.player.seekTo(editor.playStartMsec);
        editor.player.start();
        editor.playing = true;
        updateDisplay(editor);
    }

    public static void markEndSet(FileLoadActivity editor) {
        handleDone(editor);
    }

    public static int getPlayStartMsec(FileLoadActivity editor) {
        return editor.playStartMsec;
    }

    public static int getPlayEndMsec(FileLoadActivity editor) {
        return editor.playEndMsec;
    }

    public static MarkerView getStartMarker(FileLoadActivity editor) {
        return editor.startMarker;
    }

    public static MarkerView getEndMarker(FileLoadActivity editor) {
        return editor.endMarker;
    }

    public static void setStartShown(FileLoadActivity editor, boolean shown) {
        editor.startShown = shown;
    }

    public static void setEndShown(FileLoadActivity editor, boolean shown) {
        editor.endShown = shown;
    }

    public static WaveformView getWaveform(FileLoadActivity editor) {
        return editor.waveformView;
    }

    public static void setStartPos(FileLoadActivity editor, int pos) {
        // Clamps only to 0..maxPos; unlike onMarkerMoved, it does not keep the start at or before
        // the end.
        editor.startPos = Math.max(0, Math.min(editor.maxPos, pos));
    }

    public static void setEndPos(FileLoadActivity editor, int pos) {
        editor.endPos = Math.max(0, Math.min(editor.maxPos, pos));
    }

    public static int getStartPos(FileLoadActivity editor) {
        return editor.startPos;
    }

    public static int getEndPos(FileLoadActivity editor) {
        return editor.endPos;
    }

    public static int getLastStartPos(FileLoadActivity editor) {
        return editor.lastStartPos;
    }

    public static void setLastStartPos(FileLoadActivity editor, int pos) {
        editor.lastStartPos = pos;
    }

    public static int getLastEndPos(FileLoadActivity editor) {
        return editor.lastEndPos;
    }

    public static void setLastEndPos(FileLoadActivity editor, int pos) {
        editor.lastEndPos = pos;
    }

    public static TextView startText(FileLoadActivity editor) {
        return editor.startText;
    }

    public static TextView endText(FileLoadActivity editor) {
        return editor.endText;
    }

    /** Seconds with two decimals for a waveform position, e.g. "2.50". */
    public static String formatTime(FileLoadActivity editor, int pixels) {
        // Locale.ENGLISH keeps the dot as the decimal mark regardless of the device locale.
        return String.format(java.util.Locale.ENGLISH, "%.2f", editor.waveformView.pixelsToSeconds(pixels));
    }

    public static Runnable getTimerRunnable(FileLoadActivity editor) {
        return editor.timerRunnable;
    }

    /** Moves the waveform and the markers to the positions; while playing, follows the player. */
    public static void updateDisplay(FileLoadActivity editor) {
        WaveformView waveform = editor.waveformView;
        if (editor.playing) {
            // Once the end is reached or the player has stopped, handleDone clears playing and
            // calls back here, which redraws without the cursor.
            int now = editor.player.getCurrentPosition();
            if (now >= editor.playEndMsec || !editor.player.isPlaying()) {
                handleDone(editor);
                return;
            }
            waveform.setPlayback(waveform.millisecsToPixels(now));
            // Removing before posting keeps only one poll pending, even when several callers
            // redraw.
            editor.handler.removeCallbacks(editor.playbackRunnable);
            editor.handler.postDelayed(editor.playbackRunnable, 50);
        } else {
            waveform.setPlayback(-1);
        }
        // The offset is clamped again on each redraw, so a changed view width or track length
        // cannot leave the view scrolled past the end.
        editor.offset = Math.max(0, Math.min(editor.offset, editor.maxPos - waveform.getWidth()));
        waveform.setParameters(editor.startPos, editor.endPos, editor.offset);
        editor.placeMarker(editor.startMarker, editor.startPos - editor.offset, true);
        editor.placeMarker(editor.endMarker, editor.endPos - editor.offset, false);
    }

    public static Handler getHandler(FileLoadActivity editor) {
        return editor.handler;
    }

    public static long getCurrentTime(FileLoadActivity editor) {
        // Milliseconds from the monotonic nanoTime clock, so wall-clock changes do not affect the
        // 100 ms throttle.
        return System.nanoTime() / 1000000;
    }

    public static long getLastUpdateTime(FileLoadActivity editor) {
        return editor.lastUpdateTime;
    }

    public static void setLastUpdateTime(FileLoadActivity editor, long time) {
        editor.lastUpdateTime = time;
    }

    public static ProgressBar getProgressBar(FileLoadActivity editor) {
        return editor.progressBar;
    }

    public static boolean isLoading(FileLoadActivity editor) {
        return editor.loading;
    }

    public static boolean isFinishRequested(FileLoadActivity editor) {
        return editor.finishRequested;
    }

    public static void setStatusMessage(FileLoadActivity editor, String message) {
        // Unlike setStatus, this never starts a save.
        editor.status = message;
    }

    /** Shows the text as the status; the name from the save dialog also starts the save. */
    public static void setStatus(FileLoadActivity editor, CharSequence text) {
        editor.status = text;
        // Only the status update that follows the save dialog triggers a save. The flag is cleared
        // first, so the save runs just once.
        if (editor.savePending) {
            editor.savePending = false;
            editor.saveTrack(text);
        }
    }

    public static CharSequence getStatusMessage(FileLoadActivity editor) {
        return editor.status;
    }

    public static TextView getStatusView(FileLoadActivity editor) {
        return editor.statusView;
    }

    public static void setNewFileKind(FileLoadActivity editor, int kind) {
        editor.newFileKind = kind;
    }

    public static void showError(FileLoadActivity editor, Exception e, String message) {
        // The dialog cannot be cancelled, so the only way out is the OK button and its
        // FinishOnClickListener.
        new AlertDialog.Builder(editor)
                .setTitle(R.string.music_error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(editor))
                .setCancelable(false)
                .show();
    }

    public static String getOutputPath(FileLoadActivity editor, CharSequence name, String extension) {
        // Delegates to AddMusicActivity.makeFilename; the editor argument is not used.
        return AddMusicActivity.makeFilename(null, name, extension);
    }

    public static Dialog getProgressDialog(FileLoadActivity editor) {
        return editor.progressDialog;
    }

    public static void scanFile(FileLoadActivity editor, String path) {
        // A null MIME type list lets the scanner infer the type from the file extension.
        // ScanCompletedListener receives the result.
        MediaScannerConnection.scanFile(editor, new String[]{path}, null, new ScanCompletedListener(editor));
    }

    public static Context musicContext(FileLoadActivity editor) {
        // Returns the music list screen's static instance, not this activity.
        return MusicListActivity.instance;
    }
}
