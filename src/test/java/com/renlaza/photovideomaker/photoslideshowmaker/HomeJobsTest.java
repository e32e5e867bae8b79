/*
 * Robolectric tests that drive the home activity through start-up and its buttons, checking the
 * folders it creates, the images it loads into the MyApplication singleton, and the intents or
 * dialogs each control produces. setUp fills a fake MediaStore before every test. openHome grants
 * both storage permissions, builds and resumes the activity, then drains the main looper so that
 * work posted during start-up has run before any assertion. nextStarted pops recorded activity
 * starts in the order they happened, so each call consumes one. Tests that build the activity
 * without openHome leave the permissions ungranted and so see the permission request path.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.brivodor.progressrcvr.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.PrefsManager;
import app.media.AppPaths;
import testutil.FakeMediaStore;

/**
 * The home screen: folders and device images on start, then share, the sponsored link, the rate
 * dialog and back to the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Application of the current test, used to grant permissions and to read the activities
     * started from it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Three photos in two device folders, as MediaStore lists them.
        FakeMediaStore.install(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                .addRow("/sdcard/DCIM/Camera/a.jpg", "cam", "Camera")
                .addRow("/sdcard/DCIM/Camera/b.jpg", "cam", "Camera")
                .addRow("/sdcard/Pictures/Trips/c.jpg", "trips", "Trips");
    }

    private MainActivity_Animation_loveVedioMaker openHome() {
        // Permissions are granted before setup so that onCreate finds them already held, unlike
        // the tests that build the activity directly and see a request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity_Animation_loveVedioMaker home = Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Intent nextStarted() {
        // Removes and returns the oldest recorded activity start, or null once none remain.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeMakesFoldersAndLoadsDeviceImages() {
        // Deleting the secondary folder first makes the test show that opening home creates it
        // again.
        AppPaths.secondaryFolder.delete();
        openHome();

        assertTrue(AppPaths.primaryFolder.isDirectory());
        assertTrue(AppPaths.secondaryFolder.isDirectory());
        MyApplication images = MyApplication.getInstance();
        // Three rows give 3 images and two distinct bucket ids give 2 folders; bucket "cam" holds
        // a.jpg and b.jpg, so 2.
        assertEquals(3, images.getImages().size());
        assertEquals(2, images.getFolderMap().size());
        assertEquals(2, images.getFolderImages("cam").size());
    }

    @Test
    public void deniedStoragePermissionClosesHome() {
        // Built without granted permissions, so setup must ask for them with
        // REQUEST_STORAGE_PERMISSION.
        MainActivity_Animation_loveVedioMaker home = Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup().get();

        assertEquals(MainActivity_Animation_loveVedioMaker.REQUEST_STORAGE_PERMISSION,
                shadowOf(home).getLastRequestedPermission().requestCode);
        // Results {0, -1} are PERMISSION_GRANTED and PERMISSION_DENIED: one denial among the two
        // permissions is enough to finish the activity.
        home.onRequestPermissionsResult(MainActivity_Animation_loveVedioMaker.REQUEST_STORAGE_PERMISSION,
                MainActivity_Animation_loveVedioMaker.STORAGE_PERMISSIONS, new int[]{0, -1});
        assertTrue(home.isFinishing());
    }

    @Test
    public void interruptedPermissionRequestLeavesHomeOpen() {
        MainActivity_Animation_loveVedioMaker home = Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup().get();
        // Empty arrays are what the platform delivers when a request is interrupted; with no
        // result to judge, home must stay open.
        home.onRequestPermissionsResult(MainActivity_Animation_loveVedioMaker.REQUEST_STORAGE_PERMISSION, new String[0], new int[0]);
        assertFalse(home.isFinishing());
    }

    @Test
    public void shareOpensTheChooserWithTheStoreText() {
        openHome().btnShare.performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the store details query for this app's own package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void sponsoredButtonOpensTheConfiguredLink() {
        // The ad link is saved before the activity is built, and the sponsored button must open
        // exactly that address.
        PrefsManager.setAdUrl("http://127.0.0.1:18080/data/sponsored.html");
        openHome().btnValentine.performClick();

        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:18080/data/sponsored.html"), view.getData());
    }

    @Test
    public void rateDialogRemindsLaterOrOpensTheRateScreen() {
        MainActivity_Animation_loveVedioMaker home = openHome();
        home.showRateDialog(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taken before the click, so Not now must store a reminder time at least 24 * 60 * 60 *
        // 1000 = 86,400,000 ms, one day, after it.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.btnNotNow).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(Long.parseLong(PrefsManager.getRateUsPopUp()) >= before + 24 * 60 * 60 * 1000);

        // A second showing of the dialog then checks the other button: Rate opens RateUsActivity.
        home.showRateDialog(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertEquals(RateUsActivity_loveVedioMaker.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rateDialogIsNotShownOnceRated() {
        // "rate_us" is the value the rate screen saves after five stars; with it stored,
        // showRateDialog creates no dialog, so the latest dialog stays null.
        PrefsManager.setRatePopupShow("rate_us");
        MainActivity_Animation_loveVedioMaker home = openHome();
        home.showRateDialog(home);

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myVideosOpensWithoutTheOfflineAlert() {
        openHome().findViewById(R.id.btnViewVideo).performClick();

        assertEquals(MyVideoActivity_loveVedioMaker.class.getName(), nextStarted().getComponent().getClassName());
        // The latest dialog must stay null: the click opens the videos screen without showing any
        // alert first.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backWithoutAnAdOpensTheExitScreen() {
        // With no ad available, back goes straight to ExitActivity instead of showing anything
        // first.
        openHome().onBackPressed();

        assertEquals(ExitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
