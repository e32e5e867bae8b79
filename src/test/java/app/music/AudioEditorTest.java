/*
 * Drives the two audio editors through their UI under Robolectric. Each test installs a
 * MusicTestDevice, picks or records a track, then presses the save button and fills in the name
 * dialog through saveAs. Because saving and loading run in the background, results are awaited
 * with waitFor on the media scanner's saved paths, AppPaths fields or dialog changes before the
 * output files are measured. ShadowAlertDialog is reset before each test, and the cut.mp3 output
 * is deleted, so each test sees only its own dialogs and the name "cut" is free.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.waitFor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;

import app.addmusic.tag.SoundFile;
import app.fileload.FileLoadActivity;
import app.fileload.MusicListActivity;
import app.media.AppPaths;

/**
 * The audio editors: FileLoadActivity trims a device track into a new MP3; AddMusicActivity's
 * editor records from the microphone and saves the recording.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioEditorTest {

    MusicTestDevice device;

    @Before
    public void setUp() throws Exception {
        // The dialog reset matters because getLatestAlertDialog would otherwise return a dialog
        // left over from an earlier test.
        device = MusicTestDevice.install();
        ShadowAlertDialog.reset();
        // Deleting cut.mp3 keeps the first "cut" save from clashing. The duplicate-name check
        // later in the trim test depends on this file being created here.
        new File(AppPaths.musicDir, "cut.mp3").delete();
    }

    static FileLoadActivity openEditor(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume, so its views and loading
        // work have begun when the editor is returned.
        FileLoadActivity editor = Robolectric.buildActivity(FileLoadActivity.class, intent).setup().get();
        return editor;
    }

    /**
     * Clicks the given save button, types the name into the dialog's EditText view and confirms
     * it. The name dialog is returned so callers can tell it apart from the dialogs that follow.
     */
    static AlertDialog saveAs(int saveButton, android.app.Activity activity, String name) throws Exception {
        activity.findViewById(saveButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void trimsATrackPickedFromTheMusicList() throws Exception {
        File tone = device.addTone(new File(Environment.getExternalStorageDirectory(), "Music"), "tone6", 6);
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Without a layout pass, the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        layout(rows, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that starts the editor activity, so
        // getNextStartedActivity finds its intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileLoadActivity.class.getName(), next.getComponent().getClassName());

        final FileLoadActivity editor = openEditor(next);
        // Editing must wait until the player exists, the waveform has a length and the loading
        // dialog has closed.
        waitFor(() -> FileLoadActivity.getPlayer(editor) != null
                && FileLoadActivity.getWaveform(editor).maxPos() > 0 && !editor.loadingDialog.isShowing());
        TextView start = editor.findViewById(R.id.starttext);
        start.requestFocus();
        start.setText("1.0");
        TextView end = editor.findViewById(R.id.endtext);
        end.requestFocus();
        // Trimming 1.0 to 3.5 s of the 6 s tone leaves 2.5 s. That matches the 2500 ms stub below
        // and the 2.5 s probe.
        end.setText("3.5");

        editor.findViewById(R.id.play).performClick();
        assertTrue(FileLoadActivity.isPlaying(editor));
        // Playback must start on the click and then stop by itself, before the test goes on to
        // saving.
        waitFor(() -> !FileLoadActivity.isPlaying(editor));

        final File out = new File(AppPaths.musicDir, "cut.mp3");
        // The shadow retriever has no real decoder, so it is given a duration of 2500 ms for the
        // output path. The file's real length is checked separately with probeSeconds, within 0.1
        // s.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(editor, Uri.parse(out.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        saveAs(R.id.save, editor, "cut");
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        assertEquals(2.5, MusicTestDevice.probeSeconds(out), 0.1);
        assertEquals("cut", editor.fileName);
        // The source track must remain after the trim, which is written to a new file.
        assertTrue(tone.exists());

        // A second save under the same name must be refused with the no_unique_filename message.
        // The wait skips both the progress dialog and the name dialog itself.
        AlertDialog nameDialog = saveAs(R.id.save, editor, "cut");
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != nameDialog);
        assertEquals(editor.getString(R.string.no_unique_filename),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void savesATrimWhoseDurationCannotBeRead() throws Exception {
        File tone = device.addTone(new File(Environment.getExternalStorageDirectory(), "Music"), "tone2", 2);
        final FileLoadActivity editor = openEditor(new Intent(RuntimeEnvironment.getApplication(), FileLoadActivity.class)
                .putExtra("MUSIC", new MusicInfo("", tone.getPath(), "1")));
        // No duration is stubbed for this output, so the editor cannot read one after saving and
        // durationMs must stay 0.
        waitFor(() -> FileLoadActivity.getPlayer(editor) != null && !editor.loadingDialog.isShowing());
        saveAs(R.id.save, editor, "cut");
        final String out = new File(AppPaths.musicDir, "cut.mp3").getPath();
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().contains(out));
        assertEquals(0, editor.durationMs);
    }

    @Test
    public void aFileThatIsNotAudioGivesTheErrorAlert() throws Exception {
        // The .mp3 name is kept while the content is plain text, so only decoding can show the
        // file is not audio.
        File notAudio = new File(Environment.getExternalStorageDirectory(), "notes.mp3");
        FileWriter writer = new FileWriter(notAudio);
        writer.write("shopping list, not a song");
        writer.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileLoadActivity.class)
                .putExtra("MUSIC", new MusicInfo("", notAudio.getPath(), "9"));
        openEditor(intent);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Read Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recordsTrimsAndSavesARecordingThatLoadsAgain() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) {
                    // Sine wave at 300 Hz, sampled at 44100 Hz with amplitude 8000. t carries the
                    // phase across reads.
                    data[offset + i] = (short) (8000 * Math.sin(t * 2 * Math.PI * 300 / 44100));
                }
                try {
                    // Sleeping size/44100 s paces the reads at the real sample rate, e.g. 4410
                    // samples take 100 ms, so 1.5 s of waiting yields about 1.5 s of sound.
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so the recording thread can still see that it
                    // was interrupted.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // savedPath is cleared so the later wait can only pass once this save has set it.
        AppPaths.savedPath = null;
        final AddMusicActivity activity = Robolectric.buildActivity(AddMusicActivity.class).setup().get();
        activity.findViewById(R.id.record).performClick();
        AlertDialog recording = ShadowAlertDialog.getLatestAlertDialog();
        Thread.sleep(1500);
        recording.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AddMusicActivity.getSoundFile() != null && AddMusicActivity.getEndPos() > 0);
        int frames = AddMusicActivity.getSoundFile().getNumFrames();

        // The nanoTime suffix keeps the name unique, so no earlier recording blocks the save.
        saveAs(R.id.save, activity, "voice" + System.nanoTime());
        // == compares references: the selected path must be the very String stored in savedPath,
        // not just an equal one.
        waitFor(() -> AppPaths.savedPath != null && AddMusicActivity.getSelectedMusicPath() == AppPaths.savedPath);
        assertTrue(AppPaths.savedPath.endsWith(".m4a"));
        // The progress listener always returns true, so loading is never cancelled.
        SoundFile saved = SoundFile.create(AppPaths.savedPath, fraction -> true);
        assertNotNull(saved);
        // Each frame is 1024 samples at 44100 Hz, e.g. 64 frames are about 1.49 s. The saved
        // file's sample count, read back, must give the same length within 0.1 s.
        assertEquals(frames * 1024 / 44100.0, saved.samples.length / 44100.0, 0.1);
    }
}
