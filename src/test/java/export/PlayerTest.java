/*
 * Tests the video player screen on a four-byte file in the app's video folder, opened with its
 * path in EXTRA_TEXT and KEY set to FromProgress. It checks the seek bar and end time once the
 * video view reports prepared, and sharing through a content URI. It also checks the direct-share
 * button that needs a given package installed, deletion that waits for the dialog's positive
 * button, and the rating dialog that back shows until it is postponed. lineUpStorage runs before
 * the file is written so the file provider's roots and the app's paths match this test's storage.
 */
package export;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.ads.PrefsManager;
import app.media.AppPaths;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private File video;
    private ActivityVideoPlay_loveVedioMaker player;

    @Before
    public void setUp() throws Exception {
        TestDevice.lineUpStorage();
        AppPaths.videoDir.mkdirs();
        video = new File(AppPaths.videoDir, "trip one.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The share test reads available() back as 4, which proves the content URI reaches this
        // exact file.
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, video.getAbsolutePath()).putExtra("KEY", "FromProgress");
        player = Robolectric.buildActivity(ActivityVideoPlay_loveVedioMaker.class, intent).setup().get();
    }

    @Test
    public void preparedVideoSetsSeekBarAndTimeLabels() throws Exception {
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        // Robolectric's media player only prepares sources registered with media info; a duration
        // of 7000 ms makes the seek bar max 7000 and the end label 00:07.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(7000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(video.getAbsolutePath());
        mediaPlayer.prepare();
        // The prepared listener is fired by hand through the shadow, since the VideoView does not
        // prepare the file itself in the test.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(7000, ((SeekBar) player.findViewById(R.id.seekBar)).getMax());
        assertEquals("00:07", ((TextView) player.findViewById(R.id.tvEndDuration)).getText().toString());
    }

    @Test
    public void shareOpensChooserWithContentUri() throws Exception {
        player.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .fileProvider, and opening the URI through the
        // content resolver shows the provider maps it back to the written file.
        assertEquals(player.getPackageName() + ".fileProvider", uri.getAuthority());
        InputStream in = player.getContentResolver().openInputStream(uri);
        assertEquals(4, in.available());
        in.close();
    }

    @Test
    public void whatsAppShareNeedsTheApp() {
        player.findViewById(R.id.btnWhatsApp).performClick();
        // The expected toast has two spaces before "not installed", and no activity may start
        // while the package is missing.
        assertEquals("WhatsApp  not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());

        // Registering a PackageInfo with the shadow package manager is enough for the second click
        // to send to that package.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.findViewById(R.id.btnWhatsApp).performClick();
        Intent send = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void deleteRemovesTheFileOnlyAfterConfirmation() {
        // With this preference set to rate_us, the test expects the confirmed delete to start the
        // main screen.
        PrefsManager.setRatePopupShow("rate_us");
        player.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(video.exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The file is deleted and the main screen started only after a main-looper pass, so idle
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(MainActivity_Animation_loveVedioMaker.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backAsksForRatingUntilPostponed() {
        player.onBackPressed();
        Dialog rateDialog = ShadowDialog.getLatestDialog();
        assertTrue(rateDialog.isShowing());
        rateDialog.findViewById(R.id.btnNotNow).performClick();
        assertFalse(rateDialog.isShowing());
        // Not now stores a time more than 86,000,000 ms ahead of now, just under a day. The second
        // back press then finishes the screen and starts the main screen without showing the
        // dialog.
        assertTrue(Long.parseLong(PrefsManager.getRateUsPopUp()) > System.currentTimeMillis() + 86000000L);

        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity_Animation_loveVedioMaker.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateButtonOpensRateScreen() {
        // The first back press shows the rating dialog, and its rate button starts the rate
        // screen.
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertEquals(RateUsActivity_loveVedioMaker.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
