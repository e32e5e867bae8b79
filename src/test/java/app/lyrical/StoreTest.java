/*
 * Tests the effect store against the fixture server. Downloaded effects are unzipped into
 * PhotoSlideshowMaker/unzipFolder on external storage, one subfolder per effect, and the store
 * lists only effects whose folder is absent there. A download starts from a row's download text
 * and goes through a dialog's watch button. It ends with the screen finishing with RESULT_OK and
 * the effect folder under "effectPath". ZipExtractor is also checked on its own.
 */
package app.lyrical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.video.listeners.ZipExtractor;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private File effects;

    @Before
    public void setUp() throws Exception {
        TemplateFixtures.startServer();
        // Where effects land; tests create folders here to mark effects as already downloaded.
        effects = new File(Environment.getExternalStorageDirectory(), "PhotoSlideshowMaker/unzipFolder");
    }

    private StoreActivity open() throws Exception {
        final StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // themeAdapter is null until the list has loaded, so open waits for it, then sizes the
        // list so its holders exist.
        waitFor(() -> store.themeAdapter != null);
        layout(store.recyclerView, 1080, 1920);
        return store;
    }

    @Test
    public void downloadsAnEffectAndHandsItsFolderBack() throws Exception {
        final StoreActivity store = open();
        assertEquals(2, store.themeAdapter.getItemCount());
        assertEquals(View.GONE, store.noDataText.getVisibility());
        // Position 1 is the stars effect; the dialog's watch button starts the download, and the
        // store finishes once the effect is unzipped.
        store.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtDownload).performClick();
        Dialog watch = ShadowDialog.getLatestDialog();
        watch.findViewById(R.id.btnWatch).performClick();
        waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        String effectPath = shadowOf(store).getResultIntent().getStringExtra("effectPath");
        assertEquals(new File(effects, "stars").getPath(), effectPath);
        // The frames stars1.png to stars4.png and thumb.gif must all be non-empty.
        for (int i = 1; i <= 4; i++) {
            assertTrue(new File(effectPath, "stars" + i + ".png").length() > 0);
        }
        assertTrue(new File(effectPath, "thumb.gif").length() > 0);

        // A second store skips stars, whose folder now exists, leaving only hearts.
        StoreActivity again = open();
        assertEquals(1, again.themeAdapter.getItemCount());
        assertEquals("hearts", again.themeList.get(0).getName());
    }

    @Test
    public void destroyedMidDownloadStillHandsTheEffectBack() throws Exception {
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class).setup();
        final StoreActivity store = controller.get();
        waitFor(() -> store.themeAdapter != null);
        layout(store.recyclerView, 1080, 1920);
        store.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtDownload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // saveVideoDialog being set marks a download in progress; destroying the activity at that
        // point must still end with RESULT_OK.
        waitFor(() -> store.saveVideoDialog != null);
        controller.destroy();
        waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
    }

    @Test
    public void extractorMakesSubfoldersAndReportsAFailure() throws Exception {
        File dir = new File(effects.getParentFile(), "nested");
        File zip = TemplateFixtures.nestedZip(dir);
        // unzip returns true and creates the subfolder; for a zip that does not exist it returns
        // false instead of throwing.
        assertTrue(new ZipExtractor(zip.getPath(), dir + "/out/").unzip());
        assertTrue(new File(dir, "out/sub/a.png").exists());
        assertFalse(new ZipExtractor(dir + "/missing.zip", dir + "/out/").unzip());
    }

    @Test
    public void showsTheNoDataTextWhenEveryEffectIsDownloaded() throws Exception {
        // Empty folders are enough for both effects to count as downloaded.
        new File(effects, "stars").mkdirs();
        new File(effects, "hearts").mkdirs();
        StoreActivity store = open();
        assertEquals(0, store.themeAdapter.getItemCount());
        assertEquals(View.VISIBLE, store.noDataText.getVisibility());
    }
}
