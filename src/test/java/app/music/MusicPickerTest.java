package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.addmusic.folder.FolderAdapter;
import app.fileload.MusicListActivity;
import app.media.AppPaths;
import stub.server.StandInServer;

/**
 * The music picker: online songs from the stand-in server, the device's MediaStore audio and its
 * folders, each playable; and the music list that returns a picked track.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {

    MusicTestDevice device;
    File first;
    File second;

    @Before
    public void setUp() throws Exception {
        device = MusicTestDevice.install();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        first = device.addTone(music, "first", 2);
        second = device.addTone(music, "second", 3);
    }

    static View row(RecyclerView list, int position) {
        layout(list, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AddMusicActivity openPicker() throws Exception {
        final AddMusicActivity picker = Robolectric.buildActivity(AddMusicActivity.class).setup().get();
        final RecyclerView online = picker.findViewById(R.id.rv_onlinemusic);
        waitFor(() -> online.getAdapter() != null);
        return picker;
    }

    @Test
    public void eachTabListsItsTracksAndPlaysOneAfterAnother() throws Exception {
        AddMusicActivity picker = openPicker();
        RecyclerView online = picker.findViewById(R.id.rv_onlinemusic);
        assertEquals(2, online.getAdapter().getItemCount());
        RecyclerView local = picker.findViewById(R.id.rv_music);
        assertEquals(2, local.getAdapter().getItemCount());

        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> picker.findViewById(R.id.rv_filemusic) != null);
        RecyclerView folders = picker.findViewById(R.id.rv_filemusic);
        FolderAdapter browser = (FolderAdapter) folders.getAdapter();
        int musicRow = 0;
        while (!browser.items.get(musicRow).getPath().endsWith("/Music")) {
            musicRow++;
        }
        row(folders, musicRow).performClick();
        assertEquals(2, browser.getItemCount());
        row(folders, browser.items.get(0).getPath().equals(first.getPath()) ? 0 : 1).performClick();
        assertEquals(first.getPath(), AddMusicActivity.getSelectedMusicPath());

        row(local, 1).findViewById(R.id.music_start_push).performClick();
        assertEquals(second.getPath(), AddMusicActivity.getSelectedMusicPath());
        assertFalse(ShadowToast.showedToast("File Loading please wait...."));
    }

    @Test
    public void anOnlineSongDownloadsIntoTheMusicFolderAndPlays() throws Exception {
        final File song = new File(AppPaths.musicDir, "evening_chime.mp3");
        song.delete();
        AddMusicActivity picker = openPicker();
        row((RecyclerView) picker.findViewById(R.id.rv_onlinemusic), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // The rewarded ad never fills: its failed-to-load path goes on to the download prompt.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> song.getPath().equals(AddMusicActivity.getSelectedMusicPath()));
        assertEquals(new File(StandInServer.folder(), "songs/evening_chime.mp3").length(), song.length());
    }

    @Test
    public void theMusicListReturnsThePickedTrackToThePicker() throws Exception {
        AddMusicActivity picker = openPicker();
        picker.findViewById(R.id.trim).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, open).setup().get();
        row((RecyclerView) list.findViewById(R.id.recyclerview), 1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(second.getPath(), ((MusicInfo) result.getSerializableExtra("MUSIC")).getPath());
        assertEquals(second.getPath(), AppPaths.selectedPath);
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(second.getPath(), AddMusicActivity.getSelectedMusicPath());
    }
}
