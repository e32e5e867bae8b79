/*
 * Covers the template list screen end to end against the fixture server and the storage prepared
 * before each test. This spans listing and the back-to-top button, the inline preview, downloading
 * a template from a row or from the preview, and handing off to the picker with an image count.
 * Exports run through CreateVideoService and are checked on the real output file, by asking
 * ffprobe for its streams and sampling pixels at chosen times and points. Lyrical templates (a
 * video such as happy_day.mp4) and magic ones (twin_frames.zip, whose JSON settings the export
 * reads) are chosen by the array URL and the static AdManager.templateMode. Later tests cover
 * failed downloads, a missing photo, zip extraction, sharing, an unreachable server and the
 * category adapter.
 */
package app.lyrical;

import static app.lyrical.TemplateFixtures.photo;
import static app.lyrical.TemplateFixtures.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.layout;
import static testutil.TestDevice.run;
import static testutil.TestDevice.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.PrefsManager;
import app.ads.ZipUtils;
import app.category.CategoryAdapter;
import app.category.CategoryItem;
import app.model.ImageItem;
import app.template.db.TemplateDatabase;
import app.ui.misc.AppConfig;
import app.video.response.VideoItem;
import testutil.TestDevice;

@RunWith(RobolectricTestRunner.class)
public class LyricalTest {

    @Before
    public void setUp() throws Exception {
        TemplateFixtures.startServer();
        TestDevice.lineUpStorage();
    }

    private LyricalActivity open(String array, String category) throws Exception {
        // AdManager.templateMode is static state that the later download and export steps run
        // under, so it is set before each screen is built.
        AdManager.templateMode = category;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricalActivity.class)
                .putExtra("array", array).putExtra("title", "Lyrical Status VideoGetcategory");
        final LyricalActivity activity = Robolectric.buildActivity(LyricalActivity.class, intent).setup().get();
        // waitFor polls until the asynchronous load has items, and layout sizes the list so its
        // holders exist.
        waitFor(() -> activity.adapter.getItemCount() > 0);
        layout(activity.recyclerView, 1080, 1920);
        return activity;
    }

    private LyricalActivity.VideoAdapter.VideoViewHolder row(LyricalActivity activity, int position) {
        // Returns null for a position that is not laid out, which is why open() lays the list out
        // first.
        return (LyricalActivity.VideoAdapter.VideoViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private ShadowVideoView player(LyricalActivity activity) {
        // The preview player is the first child of the videoView container.
        return shadowOf((android.widget.VideoView) activity.videoView.getChildAt(0));
    }

    @Test
    public void listsTheSampleTemplates() throws Exception {
        LyricalActivity activity = open(PrefsManager.getVideoArray(), "lyrical");
        assertEquals("Lyrical Status VideoGetcategory", activity.txtTitle.getText().toString());
        // two templates and the trailing ad row, which stays empty as no ad fills
        assertEquals(3, activity.adapter.getItemCount());
        // The view count is shown in its shortened form.
        assertEquals("Happy Day", row(activity, 0).nameText.getText().toString());
        assertEquals("1.5K", row(activity, 0).viewCountText.getText().toString());
        assertEquals("Sunset", row(activity, 1).nameText.getText().toString());

        // Forced visible first, since the list has not been scrolled; a tap must hide it again.
        activity.topButton.setVisibility(View.VISIBLE);
        activity.topButton.performClick();
        assertEquals(View.GONE, activity.topButton.getVisibility());
    }

    @Test
    public void previewPlaysLoopedAndCloses() throws Exception {
        LyricalActivity activity = open(PrefsManager.getVideoArray(), "lyrical");
        // Tapping row 1's thumbnail opens the preview on that template's preview file; the create
        // button reads Download before the template is fetched.
        row(activity, 1).thumbView.performClick();
        assertEquals(View.VISIBLE, activity.videoLayout.getVisibility());
        assertTrue(player(activity).getVideoURIString().endsWith("/data/lyrical/sunset_preview.mp4"));
        assertEquals("Download", activity.txt_create.getText().toString());
        // The shadow never prepares a video, so the prepared callback is fired by hand to start
        // playback; the assertion message names the child's class if it is not a playing
        // VideoView.
        player(activity).getOnPreparedListener().onPrepared(null);
        assertTrue(activity.videoView.getChildAt(0).getClass().getName(), ((android.widget.VideoView) activity.videoView.getChildAt(0)).isPlaying());

        // Closing hides the preview layout and leaves the player in the stopped state.
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, activity.videoLayout.getVisibility());
        assertEquals(ShadowVideoView.STOP, player(activity).getCurrentVideoState());
    }

    /** Download from the preview or a row, pick images, export: the images show through the green areas. */
    private File downloadAndExport(final LyricalActivity activity, String name, boolean fromRow) throws Exception {
        // Both paths download the template in row 0.
        final LyricalActivity.VideoAdapter.VideoViewHolder row = row(activity, 0);
        if (fromRow) {
            // the row downloads, then a second tap uses the template
            row.nextLayout.performClick();
            waitFor(() -> row.progressLayout.getVisibility() == View.GONE);
            row.nextLayout.performClick();
        } else {
            // From the preview, one tap on create downloads the template and then opens the
            // picker, after which the button reads Use now.
            row.thumbView.performClick();
            activity.txt_create.performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals("Use now", activity.txt_create.getText().toString());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectionActivity_loveVedioMaker.class.getName(), next.getComponent().getClassName());
        // the magic sample (from a row) takes two photos, the lyrical ones the code's minimum of three
        assertEquals(fromRow ? 2 : 3, next.getIntExtra("ImageCount", 0));
        // Exactly one template is stored after the download.
        TemplateDatabase db = new TemplateDatabase(activity);
        db.openDatabase();
        assertEquals(1, db.loadTemplates().size());
        db.close();

        // Replaces the selection with a red and a blue photo so each can be told apart in the
        // output; onHandleIntent is called directly, so the export runs on the test thread.
        File photos = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        MyApplication app = MyApplication.getInstance();
        app.getSelectedImages().clear();
        app.getSelectedImages().add(new ImageItem(photo(photos, "red").getPath(), "red", "photos"));
        app.getSelectedImages().add(new ImageItem(photo(photos, "blue").getPath(), "blue", "photos"));
        Intent export = new Intent(activity, CreateVideoService.class).putExtra("VideoName", name);
        CreateVideoService service = Robolectric.buildService(CreateVideoService.class, export).create().get();
        service.onHandleIntent(export);
        File video = new File(service.outputPath);
        // ffprobe prints one csv line per stream, such as video,540,960 and one starting with
        // audio, and both must appear.
        String streams = new String(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height", "-of", "csv=p=0", video.getPath()));
        assertTrue(streams, streams.contains("video,540,960") && streams.contains("audio"));
        return video;
    }

    /**
     * Compares only the first three entries and allows each a difference under 60 for lossy
     * encoding: an expected 255 read as 210 passes, read as 190 fails.
     */
    private static void assertColor(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            assertTrue(expected[i] + " vs " + actual[i], Math.abs(expected[i] - actual[i]) < 60);
        }
    }

    @Test
    public void lyricalTemplateExportShowsImagesThroughTheGreenArea() throws Exception {
        LyricalActivity activity = open(PrefsManager.getVideoArray(), "lyrical");
        File video = downloadAndExport(activity, "lyrical_export", false);
        // At the 540x960 centre (270, 480), the first photo shows at 0.5 s and the second at 3 s,
        // while (20, 60) keeps the template's own colour rather than a photo.
        assertTrue(new File(AppConfig.templatePath).getName().equals("happy_day.mp4"));
        assertColor(new int[]{255, 0, 0}, pixel(video, 0.5, 270, 480));
        assertColor(new int[]{0, 0, 255}, pixel(video, 3, 270, 480));
        assertColor(new int[]{255, 0, 255}, pixel(video, 0.5, 20, 60));
    }

    @Test
    public void magicTemplateExportBuildsFromItsJson() throws Exception {
        LyricalActivity activity = open(PrefsManager.getMagicArray(), "magic");
        File video = downloadAndExport(activity, "magic_export", true);
        // The magic export leaves its parsed settings in AppConfig and an overlay video in the
        // cache dir.
        assertNotNull(AppConfig.settingsObject);
        assertTrue(new File(AppConfig.cacheDir, "twin_frames_overlay.mp4").exists());
        // The two photos sit in different places, red near (270, 258) at 1 s and blue near (270,
        // 700) at 3 s; a left-edge point holds the asserted colour instead of a photo.
        assertColor(new int[]{255, 0, 0}, pixel(video, 1, 270, 258));
        assertColor(new int[]{0, 0, 255}, pixel(video, 3, 270, 700));
        assertColor(new int[]{0xE9, 0x1E, 0x63}, pixel(video, 1, 4, 480));
    }

    @Test
    public void downloadOpensSelectionForItsOwnTemplate() throws Exception {
        final LyricalActivity activity = open(PrefsManager.getVideoArray(), "lyrical");
        // Deleting the file forces a real download, and giving row 1 five images makes its count
        // distinguishable from row 0's three.
        new File(AppConfig.overlayDir, "happy_day.mp4").delete();
        ((VideoItem) activity.adapter.items.get(1)).setImgCount(5);
        row(activity, 0).thumbView.performClick();
        activity.txt_create.performClick();
        // while it downloads, the user closes the preview and opens the other one
        activity.findViewById(R.id.iv_close).performClick();
        row(activity, 1).thumbView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The picker asks for 3, so the download that finished kept row 0's template, not the
        // preview open at that moment.
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("ImageCount", 0));
    }

    @Test
    public void brokenDownloadsLeaveNoFileAndShareNothing() throws Exception {
        LyricalActivity magic = open(PrefsManager.getMagicArray(), "magic");
        // Removed first, so its absence afterwards shows the broken download left no partial file.
        File template = new File(AppConfig.overlayDir, "twin_frames.zip");
        template.delete();
        // an item without its size stops the download after the first bytes
        ((VideoItem) magic.adapter.items.get(0)).setBlackScreenVideoSize(null);
        final LyricalActivity.VideoAdapter.VideoViewHolder item = row(magic, 0);
        item.nextLayout.performClick();
        waitFor(() -> item.progressLayout.getVisibility() == View.GONE);
        assertFalse(template.exists());

        final LyricalActivity lyrical = open(PrefsManager.getVideoArray(), "lyrical");
        // The shared copy is deleted so sharing has to download; with the size missing, it ends
        // with a toast and no chooser.
        new File(AppConfig.shareVideoDir, "sunset_preview.mp4").delete();
        ((VideoItem) lyrical.adapter.items.get(1)).setOriginalVideoSize(null);
        final LyricalActivity.VideoAdapter.VideoViewHolder shared = row(lyrical, 1);
        shared.shareButton.performClick();
        waitFor(() -> shared.progressLayout.getVisibility() == View.GONE);
        assertNull(shadowOf(lyrical).peekNextStartedActivity());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportOfAPhotoThatIsGoneDoesNotCrash() throws Exception {
        // Sets the static state a screen would have left, with no screen, and points the only
        // added photo at a path that does not exist. The service must return without throwing and
        // write no output file.
        AdManager.templateMode = "lyrical";
        AppConfig.templatePath = "happy_day.mp4";
        MyApplication.getInstance().getSelectedImages().add(new ImageItem("/gone/red.png", "red", "photos"));
        Intent export = new Intent(RuntimeEnvironment.getApplication(), CreateVideoService.class).putExtra("VideoName", "gone");
        CreateVideoService service = Robolectric.buildService(CreateVideoService.class, export).create().get();
        service.onHandleIntent(export);
        assertFalse(new File(service.outputPath).exists());
    }

    @Test
    public void unzipMakesTheFoldersItsEntriesNeed() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nested");
        // The fixture zip has an entry inside a subfolder, so unzip has to create out/sub before
        // it can write a.png.
        ZipUtils.unzip(TemplateFixtures.nestedZip(dir).getPath(), dir + "/out/");
        assertTrue(new File(dir, "out/sub/a.png").exists());
    }

    @Test
    public void shareDownloadsTheVideoAndOffersAChooser() throws Exception {
        final LyricalActivity activity = open(PrefsManager.getVideoArray(), "lyrical");
        row(activity, 1).shareButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileProvider", stream.getAuthority());
        assertTrue(new File(AppConfig.shareVideoDir, "sunset_preview.mp4").length() > 0);
    }

    @Test
    public void serverDownShowsTheFailureAndFreesTheScreen() throws Exception {
        AdManager.templateMode = "lyrical";
        // The list URL points at a local port where the request fails; after the failure toast, no
        // fragment is left and the list stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricalActivity.class)
                .putExtra("array", "http://127.0.0.1:9/api/Template/VideoArray").putExtra("title", "Lyrical");
        final LyricalActivity activity = Robolectric.buildActivity(LyricalActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void categoryRowsKeepTheListAndShowAgainAfterTheMagicEntry() {
        ArrayList<CategoryItem> items = new ArrayList<>();
        for (String name : new String[]{"Love", "Magic", "Birthday"}) {
            CategoryItem item = new CategoryItem();
            item.setName(name);
            items.add(item);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryAdapter adapter = new CategoryAdapter(activity, items, null);
        CategoryAdapter.CategoryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Checked after construction to show the adapter leaves all three entries in the list.
        assertEquals(3, items.size());
        // the holder hidden for the Magic entry is recycled for an ordinary category
        adapter.onBindViewHolder(holder, 1);
        // Binding the ordinary category after Magic must make the same itemView visible again.
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }
}
