/*
 * Exercises the music picker's three tabs (online songs served by StandInServer, the MediaStore
 * list and the folder browser) and the MusicListActivity it opens for trimming. setUp installs a
 * MusicTestDevice with two tones of 2 s and 3 s in the Music folder, and the count checks rely on
 * these being the only local tracks. Players live in static fields of the adapters, so tests
 * capture them before clicking to check release and stopping. The row helper lays a list out
 * before fetching a row, and openPicker waits for the online list's adapter before returning.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.music_new.AddMusicActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.addmusic.folder.FolderAdapter;
import app.addmusic.folder.MusicDownloadAdapter;
import app.addmusic.folder.MusicPlayAdapter;
import app.fileload.MusicListActivity;
import app.media.AppPaths;
import app.music.model.FileItem;
import app.music.storage.MusicStorage;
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
        // The tones differ in length, so first and second stay distinct tracks in every list.
        second = device.addTone(music, "second", 3);
    }

    static View row(RecyclerView list, int position) {
        // Layout runs on each call because clicks can change the list. The 2000 px height binds
        // every row the tests touch, where a null holder would otherwise throw.
        layout(list, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AddMusicActivity openPicker() throws Exception {
        final AddMusicActivity picker = Robolectric.buildActivity(AddMusicActivity.class).setup().get();
        final RecyclerView online = picker.findViewById(R.id.rv_onlinemusic);
        waitFor(() -> online.getAdapter() != null);
        return picker;
    }

    /** Opens the folder tab and in it the Music folder. */
    static RecyclerView musicFolder(final AddMusicActivity picker) throws Exception {
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The pager builds that page's views on demand, so the folder list exists only after the
        // tab change is processed.
        waitFor(() -> picker.findViewById(R.id.rv_filemusic) != null);
        RecyclerView folders = picker.findViewById(R.id.rv_filemusic);
        FolderAdapter browser = (FolderAdapter) folders.getAdapter();
        int musicRow = 0;
        // Scans for the row whose path ends in "/Music". If no row matches, get() throws, which
        // fails the test rather than picking the wrong folder.
        while (!browser.items.get(musicRow).getPath().endsWith("/Music")) {
            musicRow++;
        }
        // Clicking the folder reloads the same RecyclerView with that folder's files, so the
        // returned list now shows tracks.
        row(folders, musicRow).performClick();
        return folders;
    }

    @Test
    public void eachTabListsItsTracksAndPlaysOneAfterAnother() throws Exception {
        AddMusicActivity picker = openPicker();
        RecyclerView online = picker.findViewById(R.id.rv_onlinemusic);
        assertEquals(2, online.getAdapter().getItemCount());
        RecyclerView local = picker.findViewById(R.id.rv_music);
        assertEquals(2, local.getAdapter().getItemCount());

        RecyclerView folders = musicFolder(picker);
        FolderAdapter browser = (FolderAdapter) folders.getAdapter();
        assertEquals(2, browser.getItemCount());
        // The folder's file order is not assumed, so the row holding the first tone is picked by
        // its path.
        row(folders, browser.items.get(0).getPath().equals(first.getPath()) ? 0 : 1).performClick();
        assertEquals(first.getPath(), AddMusicActivity.getSelectedMusicPath());

        row(local, 1).findViewById(R.id.music_start_push).performClick();
        assertEquals(second.getPath(), AddMusicActivity.getSelectedMusicPath());
        // The loading toast must not appear when playing one track after another.
        assertFalse(ShadowToast.showedToast("File Loading please wait...."));
    }

    @Test
    public void aTrackStopsTheOtherListsAndReleasesThePlayerBefore() throws Exception {
        // The folder adapter's player is static and outlives earlier tests, so it is stopped
        // before this test starts.
        FolderAdapter.player.stop();
        AddMusicActivity picker = openPicker();
        RecyclerView local = picker.findViewById(R.id.rv_music);
        row(local, 0).performClick();
        // The first track's player is kept so the next click can be shown to release it (state
        // END) while a second player is opened.
        MediaPlayer before = MusicPlayAdapter.player;
        row(local, 1).performClick();
        assertEquals(2, MusicTestDevice.opened);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());

        row(musicFolder(picker), 0).performClick();
        // Starting a folder track must stop the local list's player.
        assertFalse(MusicPlayAdapter.player.isPlaying());
    }

    @Test
    public void aFolderTrackThatCannotBePreparedIsRefusedFromItsPlayButtonToo() throws Exception {
        // No media info is provided for any source, so preparing any track fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        RecyclerView folders = musicFolder(openPicker());
        row(folders, 0).performClick();
        row(folders, 0).findViewById(R.id.img_pus).performClick();
        // Neither the row click nor the play button may leave the loading flag set after the
        // failed prepare.
        assertFalse(MusicStorage.isLoading);
    }

    @Test
    public void aTrackRowReboundForAFolderShowsItAsAFolder() {
        // selectedPosition is static, so it is reset so that no row counts as selected.
        FolderAdapter.selectedPosition = -1;
        ArrayList<FileItem> items = new ArrayList<>();
        for (File file : new File[]{first, first.getParentFile()}) {
            items.add(new FileItem());
            items.get(items.size() - 1).setPath(file.getPath());
        }
        FolderAdapter adapter = new FolderAdapter(null, items);
        FolderAdapter.FolderViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The same holder is bound to a file and then to its parent folder. The folder binding
        // must hide the play button and show the icon, undoing the state the file binding left.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.playButton.getVisibility());
        assertEquals(View.VISIBLE, row.icon.getVisibility());
    }

    @Test
    public void anOnlineSongDownloadsIntoTheMusicFolderAndPlays() throws Exception {
        final File song = new File(AppPaths.musicDir, "evening_chime.mp3");
        // Deleting the song first means it is only present afterwards if the download wrote it.
        song.delete();
        MediaPlayer before = MusicDownloadAdapter.player;
        AddMusicActivity picker = openPicker();
        row((RecyclerView) picker.findViewById(R.id.rv_onlinemusic), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // The rewarded ad never fills: its failed-to-load path goes on to the download prompt.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> song.getPath().equals(AddMusicActivity.getSelectedMusicPath()));
        assertEquals(new File(StandInServer.folder(), "songs/evening_chime.mp3").length(), song.length());
        assertEquals(1, MusicTestDevice.opened);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
    }

    @Test
    public void theMusicListReturnsThePickedTrackToThePicker() throws Exception {
        AddMusicActivity picker = openPicker();
        // The trim button starts MusicListActivity. Its intent is built into a real activity here,
        // so the result goes back to the picker.
        picker.findViewById(R.id.trim).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, open).setup().get();
        row((RecyclerView) list.findViewById(R.id.recyclerview), 1).performClick();
        // In this list the negative button hands the pick back as a result, where the editor flow
        // uses the positive one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(second.getPath(), ((MusicInfo) result.getSerializableExtra("MUSIC")).getPath());
        assertEquals(second.getPath(), AppPaths.selectedPath);
        // The result is passed to the picker by hand, as Robolectric would not carry it across the
        // two activities.
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(second.getPath(), AddMusicActivity.getSelectedMusicPath());
    }

    @Test
    public void theMusicListKeepsATrackWithNoDuration() {
        // A row whose duration is null must still be listed, making three tracks.
        device.store.addRow(3, first.getPath(), "third.mp3", "third", null, 1);
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
