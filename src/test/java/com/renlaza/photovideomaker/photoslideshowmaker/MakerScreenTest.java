/*
 * Robolectric tests of the slideshow editor with native graphics, so drawn bitmaps hold real
 * pixels that the tests can count. openMaker puts four solid-colour pictures into the shared
 * selection with chooseImages, builds the maker, runs the ImageCreatorService it started through
 * drawFrames, and waits until the theme's music name is shown. Preview frames are judged by count,
 * which tallies pixels dominated by one channel to tell which source colour is visible. Video size
 * and the GIF folder are static, so restore puts them back after every test; the static helpers
 * are also usable by other test classes in the package.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.idle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.brivodor.service.ImageCreatorService;
import com.music_new.AddMusicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ads.AdManager;
import app.media.AppPaths;
import app.model.ImageItem;
import app.theme.MovieTheme;
import app.video.listeners.BitmapLoader;
import testutil.TestDevice;

/**
 * The maker screen with four chosen pictures of its own (red, green, blue, yellow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakerScreenTest {
    /**
     * Picture i gets COLORS[i], so the slideshow runs red, green, blue, yellow: four pictures give
     * three transitions.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private MyApplication app;
    private ImageToVideoMakerActivity_loveVedioMaker maker;

    @Before
    public void openMaker() throws Exception {
        app = chooseImages();
        maker = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class).setup().get();
        drawFrames(maker, MovieTheme.Swipe);
        waitFor(maker, R.id.tvMusicName, maker.getString(R.string.maker_theme_music, "Swipe"));
    }

    /** Waits for AudioLoaderThread to show the given music name. */
    static void waitFor(Activity activity, int viewId, String text) {
        // Five-second deadline: each pass that still sees the wrong text lets queued work run, and
        // the assertion fails the test once the deadline has passed.
        long end = System.currentTimeMillis() + 5000;
        while (!text.equals(((TextView) activity.findViewById(viewId)).getText().toString())) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
    }

    @After
    public void restore() {
        restoreSize();
    }

    static void restoreSize() {
        // Default 1280 x 720 size and a null GIF folder, the values tests start from; both are
        // static and shared by every activity instance.
        MyApplication.videoWidth = 1280;
        MyApplication.videoHeight = 720;
        ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir = null;
    }

    /** Four pictures in MyApplication's selection, a small video size, audio that MediaPlayer reads. */
    static MyApplication chooseImages() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // 96 x 54 keeps every frame small; its centre pixel (48, 27) is the point later tests
        // sample.
        MyApplication.videoWidth = 96;
        MyApplication.videoHeight = 54;
        // Every media source reports a 3000 ms duration and a preparation delay of 0, so music
        // loads without a real decoder.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        // 100000 blocks with 50000 free and available, enough for the export's storage check; the
        // low-storage test registers only 10.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // Clearing first guarantees exactly four selected pictures whatever the singleton held
        // before.
        app.getSelectedImages().clear();
        for (int i = 0; i < COLORS.length; i++) {
            app.getSelectedImages().add(new ImageItem(picture("photo" + i, COLORS[i]).getAbsolutePath(), "photo" + i, "album"));
        }
        return app;
    }

    static File picture(String name, int color) throws Exception {
        // A 48 x 32 PNG of one colour in the app's files folder; it is smaller than the 96 x 54
        // video, so drawing must scale it.
        return TestDevice.png(new File(MyApplication.getInstance().getFilesDir(), name + ".png"), 48, 32, color);
    }

    /** Runs the ImageCreatorService that the maker started last, for the given theme. */
    static void drawFrames(Activity activity, MovieTheme theme) {
        // Idling first lets the start of the service requested during setup be recorded.
        idle();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        // Other started services are skipped until ImageCreatorService; if none is found the
        // intent ends null and the next assertion fails.
        while (intent != null && !ImageCreatorService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(activity.getApplication()).getNextStartedService();
        }
        assertNotNull(intent);
        assertEquals(theme.toString(), intent.getStringExtra("selected_theme"));
        // handleIntent runs the service body on the test thread, so every frame file is written
        // before the preview is played.
        Robolectric.buildIntentService(ImageCreatorService.class, intent).create().handleIntent();
        // One frame's time: the preview sees the drawn frames.
        play(70);
    }

    static void play(long ms) {
        // Advances the main looper's clock by ms and runs everything that falls due in that
        // window, including the preview's timed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Same size as the decor view, which must already be laid out: a zero width or height
        // makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** Pixels whose channel (16 red, 8 green, 0 blue) is lit while the other two are dark. */
    static int count(Bitmap bitmap, int shift) {
        // Example with shift 16: pure red 0xFFFF0000 has c = 255 and 255 + 0 + 0 - 255 = 0, so it
        // counts; yellow 0xFFFFFF00 gives 510 - 255 = 255 and does not; an even red-green blend
        // near (128, 128, 0) fails c > 150. Masking with 0xFF discards the alpha bits that the
        // shift brings down.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : pixels) {
            int c = p >> shift & 0xFF;
            if (c > 150 && (p >> 16 & 0xFF) + (p >> 8 & 0xFF) + (p & 0xFF) - c < 150) {
                n++;
            }
        }
        return n;
    }

    private Bitmap shownFrame() {
        // The preview ImageView is expected to hold a BitmapDrawable; anything else makes the cast
        // throw.
        return ((android.graphics.drawable.BitmapDrawable) maker.previewImage.getDrawable()).getBitmap();
    }

    private void clickItem(int toolId, int position) {
        // Opens the tool's option list; laying it out at 1000 x 200 makes the RecyclerView create
        // view holders, so position is an adapter index that can be found.
        maker.findViewById(toolId).performClick();
        idle();
        TestDevice.layout(maker.optionsView, 1000, 200);
        maker.optionsView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView).performClick();
        idle();
    }

    @Test
    public void previewPlaysTheFramesWithATransition() throws Exception {
        // Four pictures give three transitions, each of FRAMES_PER_IMAGE frames.
        assertEquals(3 * ImageCreatorService.FRAMES_PER_IMAGE, app.framePaths.size());
        assertTrue(AppPaths.imagesReady);
        assertEquals(100, AppPaths.prepareProgress);
        // 2 s per image: a frame every 66 ms, so 1 s in the preview is about halfway from red to green.
        play(1000);
        // Robolectric's clock moves in 16 ms frames, so a 66 ms frame lasts 80 ms here.
        assertEquals(14, maker.previewProgress.getProgress(), 3);
        // Halfway through the first transition both red and green are still visible, so each must
        // cover more than 50 pixels.
        Bitmap frame = shownFrame();
        assertTrue(count(frame, 16) > 50);
        assertTrue(count(frame, 8) > 50);
        assertEquals(View.GONE, ImageToVideoMakerActivity_loveVedioMaker.getLoadingView(maker).getVisibility());
        assertTrue(((TextView) maker.findViewById(R.id.tvDuration)).getText().toString().endsWith("/ 00:05"));
        Bitmap shot = screenshot(maker);
        // The screenshot is saved as target/maker-preview.png for looking at; no assertion reads
        // it back.
        new File("target").mkdirs();
        FileOutputStream out = new FileOutputStream("target/maker-preview.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Pausing stops the player runnable, so one more second of looper time leaves the time
        // text unchanged.
        maker.findViewById(R.id.tvPlayPause).performClick();
        assertFalse(maker.playerRunnable.isRunning());
        String shown = ((TextView) maker.findViewById(R.id.tvDuration)).getText().toString();
        play(1000);
        assertEquals(shown, ((TextView) maker.findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void themeDrawsItsFramesAndPlaysItsMusic() {
        play(1000);
        // Frame at one second under Swipe, kept to compare with the same moment under XFade.
        Bitmap swipe = shownFrame();
        clickItem(R.id.tvToolTheme, MovieTheme.XFade.ordinal());
        assertEquals(MovieTheme.XFade, app.selectedTheme);
        // Choosing a theme drops the old frames and returns to theme music until drawFrames makes
        // new ones.
        assertTrue(app.framePaths.isEmpty());
        assertTrue(app.useThemeMusic);
        drawFrames(maker, MovieTheme.XFade);
        // Frames for a theme are written into a folder named after it.
        assertTrue(app.framePaths.get(0).contains(File.separator + "XFade" + File.separator));
        play(1000);
        // The same moment of the preview looks different under the new theme.
        Bitmap frame = shownFrame();
        // The red and green pixel counts together must differ by more than 100 from the Swipe
        // frame.
        assertTrue(Math.abs(count(frame, 16) - count(swipe, 16)) + Math.abs(count(frame, 8) - count(swipe, 8)) > 100);
        waitFor(maker, R.id.tvMusicName, maker.getString(R.string.maker_theme_music, "XFade"));
        // The theme's track is played from temp.mp3 in AppPaths.appDir.
        assertEquals(new File(AppPaths.appDir, "temp.mp3").getAbsolutePath(), app.getMusicData().path);
    }

    @Test
    public void frameIsWrittenForTheExportAndShownOnThePreview() {
        // Red pixels on the screen before any frame is chosen, the baseline for the border check.
        int before = count(screenshot(maker), 16);
        clickItem(R.id.tvToolFrame, 1);
        // Position 1 of the frame list is frame1.
        assertEquals(R.drawable.frame1, app.getFrameResId());
        // The frame file is written at the video size: its corner pixel is opaque and the centre
        // (48, 27) of 96 x 54 is fully transparent, so the picture shows through.
        Bitmap written = BitmapFactory.decodeFile(AppPaths.frameFile.getAbsolutePath());
        assertEquals(MyApplication.videoWidth, written.getWidth());
        assertEquals(0xFF, Color.alpha(written.getPixel(1, 1)));
        assertEquals(0, Color.alpha(written.getPixel(48, 27)));
        // The red border now shows around the preview.
        assertTrue(count(screenshot(maker), 16) > before + 1000);

        // Position 0 removes the frame again; ic_trans is what stands for no frame.
        clickItem(R.id.tvToolFrame, 0);
        assertEquals(R.drawable.ic_trans, app.getFrameResId());
    }

    @Test
    public void secondsPerImageSetTheFrameTime() {
        maker.findViewById(R.id.tvToolDuration).performClick();
        ((SeekBar) maker.findViewById(R.id.sbSeconds)).setProgress(3);
        assertEquals(4f, app.getSecondsPerImage(), 0);
        TextView duration = maker.findViewById(R.id.tvDuration);
        assertTrue(duration.getText().toString().endsWith("/ 00:11"));
        // At 4 s per image, 1 s of preview is a quarter of the way from red to green.
        play(1000);
        // About 8 against about 14 at 2 s per image, within 2.
        assertEquals(8, maker.previewProgress.getProgress(), 2);
    }

    @Test
    public void gifStickerComesFromTheStoresEffectFolder() throws Exception {
        // An effect folder like those the store unpacks: a .gif file plus two PNG frames.
        File effect = new File(Environment.getExternalStorageDirectory(), maker.getString(R.string.mainFolder) + "/unzipFolder/hearts");
        effect.mkdirs();
        assertTrue(new File(effect, "hearts.gif").createNewFile());
        // hearts1 is magenta and hearts2 blue, so a magenta sticker pixel shows that hearts1 is
        // the picture displayed.
        picture("hearts2", Color.BLUE).renameTo(new File(effect, "hearts2.png"));
        picture("hearts1", Color.MAGENTA).renameTo(new File(effect, "hearts1.png"));

        maker.findViewById(R.id.tvToolStore).performClick();
        idle();
        // The store is started for a result; sending back effectPath acts as picking that effect.
        Intent store = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        Intent result = new Intent().putExtra("effectPath", effect.getAbsolutePath());
        shadowOf(maker).receiveResult(store, Activity.RESULT_OK, result);
        idle();
        assertEquals(1, maker.gifAdapter.getItemCount());
        assertEquals(effect.getAbsolutePath(), ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir);
        Bitmap sticker = ((android.graphics.drawable.BitmapDrawable) maker.gifOverlay.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, sticker.getPixel(1, 1));

        // A new video starts with no sticker, on the screen and in the export.
        ImageToVideoMakerActivity_loveVedioMaker next = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class).setup().get();
        assertNull(next.gifOverlay.getDrawable());
        assertNull(ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir);
    }

    @Test
    public void bundledStickerIsListedOnAFreshInstall() {
        // Home runs with storage granted before the maker is opened again, which the test relies
        // on to have the bundled sticker folder in place.
        shadowOf(maker.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup();
        maker = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class).setup().get();
        maker.findViewById(R.id.tvToolSticker).performClick();
        TestDevice.layout(maker.optionsView, 1000, 200);
        maker.optionsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // The first sticker in the list selects a folder ending in unzipFolder/theme_.
        assertTrue(ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir.endsWith("unzipFolder/theme_"));
        Bitmap sticker = ((android.graphics.drawable.BitmapDrawable) maker.gifOverlay.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, sticker.getPixel(12, 10));
    }

    @Test
    public void editedImagesAreDrawnAgainFromTheChange() throws Exception {
        // Path of the first frame, which must come through the edit unchanged.
        String kept = app.framePaths.get(0);
        maker.findViewById(R.id.tvToolEdit).performClick();
        idle();
        StartedForResult edit = new StartedForResult(maker);
        assertEquals(ImageSelectionActivity_loveVedioMaker.class.getName(), edit.intent.getComponent().getClassName());
        // Request code 102 marks the edit, and opening it stops frame drawing.
        assertEquals(102, edit.requestCode);
        assertTrue(edit.intent.getBooleanExtra("extra_from_preview", false));
        assertTrue(MyApplication.stopImageCreation);

        // The last picture becomes white: only the last pair is drawn again.
        app.getSelectedImages().set(3, new ImageItem(picture("white", Color.WHITE).getAbsolutePath(), "white", "album"));
        shadowOf(maker).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        // Changing picture 3 gives 2: only the transition from picture 2 to picture 3 uses it.
        assertEquals(2, app.minChangedIndex);
        drawFrames(maker, MovieTheme.Swipe);
        assertEquals(kept, app.framePaths.get(0));
        String last = app.framePaths.get(app.framePaths.size() - 1);
        Bitmap end = BitmapFactory.decodeFile(last);
        // Blue and red both above 200 at the centre rule out the old yellow (blue 0) and plain
        // blue (red 0), so the last frame shows the white picture.
        assertTrue(Color.blue(end.getPixel(48, 27)) > 200 && Color.red(end.getPixel(48, 27)) > 200);
        // Edit mode is cleared once the frames are drawn again.
        assertFalse(MyApplication.isEditMode);
    }

    @Test
    public void pickedMusicBecomesTheTrack() throws Exception {
        maker.findViewById(R.id.tvToolMusic).performClick();
        StartedForResult pick = new StartedForResult(maker);
        assertEquals(AddMusicActivity.class.getName(), pick.intent.getComponent().getClassName());
        File song = new File(app.getFilesDir(), "song.mp3");
        assertTrue(song.createNewFile());
        // The picker's choice is set directly, so the result can come back with null data.
        AddMusicActivity.setSelectedMusicPath(song.getAbsolutePath());
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitFor(maker, R.id.tvMusicName, "song.mp3");
        assertFalse(app.useThemeMusic);
        assertEquals(song.getAbsolutePath(), app.getMusicData().path);

        // After a theme change, backing out of the picker without a pick keeps the theme's music.
        clickItem(R.id.tvToolTheme, MovieTheme.XFade.ordinal());
        maker.findViewById(R.id.tvToolMusic).performClick();
        pick = new StartedForResult(maker);
        // The picker is built from the same intent and finished without a pick before the
        // cancelled result arrives.
        Robolectric.buildActivity(AddMusicActivity.class, pick.intent).setup().get().finish();
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(app.useThemeMusic);
    }

    @Test
    public void exportWithAFreeNameStartsTheVideo() throws Exception {
        // Watching the ad: the rewarded ad never fills, and the export goes on without the watermark.
        maker.findViewById(R.id.tvMakerExport).performClick();
        idle();
        ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(maker).findViewById(R.id.btn_yes).performClick();
        idle();
        assertFalse(AdManager.adsEnabled);
        Dialog save = ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(maker);
        assertTrue(save.isShowing());
        // Cancel closes the name dialog without starting any service.
        save.findViewById(R.id.btnCancelName).performClick();
        assertFalse(save.isShowing());

        maker.findViewById(R.id.tvMakerExport).performClick();
        idle();
        Dialog watermark = ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(maker);
        assertTrue(watermark.isShowing());
        watermark.findViewById(R.id.btn_no).performClick();
        idle();
        // Choosing no keeps ads on and still leads to the name dialog.
        assertTrue(AdManager.adsEnabled);
        save = ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(maker);
        EditText name = save.findViewById(R.id.etVideoName);
        // The name field is still empty, so saving only shows the enter-a-name toast.
        save.findViewById(R.id.btnSaveName).performClick();
        assertEquals(maker.getString(R.string.please_enter_story_name_), ShadowToast.getTextOfLatestToast());
        AppPaths.videoDir.mkdirs();
        // An existing old.mp4 makes the name "old" taken: a toast is shown and no service starts.
        assertTrue(new File(AppPaths.videoDir, "old.mp4").createNewFile());
        name.setText("old");
        save.findViewById(R.id.btnSaveName).performClick();
        assertEquals(maker.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maker).getNextStartedService());

        // A frame chosen while the name dialog is open still applies to the export.
        clickItem(R.id.tvToolFrame, 2);
        name.setText("trip");
        save.findViewById(R.id.btnSaveName).performClick();
        Intent service = shadowOf(maker).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), service.getComponent().getClassName());
        assertEquals("trip", service.getStringExtra("VideoName"));
        assertEquals(R.drawable.frame2, app.getFrameResId());
        assertEquals(2f, app.getSecondsPerImage(), 0);
        // 90 frames are three transitions of FRAMES_PER_IMAGE frames, so here it is 30.
        assertEquals(90, app.framePaths.size());
        assertEquals(ProgressActivity_loveVedioMaker.class.getName(), shadowOf(maker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportWaitsForFramesAndFreeStorage() {
        // Only 10 free and available blocks, too few for the export.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 10, 10);
        maker.findViewById(R.id.tvMakerExport).performClick();
        idle();
        assertNull(ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(maker));
        assertEquals(maker.getString(R.string.maker_low_storage),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A second maker whose frames have not been drawn yet, so export shows the progress dialog
        // instead of the watermark question.
        ActivityController<ImageToVideoMakerActivity_loveVedioMaker> second = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class).setup();
        idle();
        second.get().findViewById(R.id.tvMakerExport).performClick();
        idle();
        assertTrue(ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(second.get()).isShowing());
        assertNull(ImageToVideoMakerActivity_loveVedioMaker.getWatermarkDialog(second.get()));
        // At 100 the dialog closes and the polling stops (a posted runnable is message 0).
        drawFrames(second.get(), MovieTheme.Swipe);
        play(500);
        assertFalse(ImageToVideoMakerActivity_loveVedioMaker.getProgressDialog(second.get()).isShowing());
        assertFalse(second.get().progressHandler.hasMessages(0));

    }

    @Test
    public void wideImageIsScaledToItsOwnShape() throws Exception {
        // 600 x 400 scaled to width 400 keeps the shape: 400 * 400 / 600 = 266.67, cut to 266.
        File wide = TestDevice.png(new File(app.getFilesDir(), "wide.png"), 600, 400, Color.RED);
        Bitmap loaded = BitmapLoader.loadBitmap(wide.getAbsolutePath());
        assertEquals(400, loaded.getWidth());
        assertEquals(266, loaded.getHeight());
    }

    /** The next activity that the maker started for a result. */
    static class StartedForResult {
        final Intent intent;
        final int requestCode;

        /**
         * Pops the oldest activity started for a result; if none was started the field access
         * throws.
         */
        StartedForResult(Activity activity) {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            intent = next.intent;
            requestCode = next.requestCode;
        }
    }
}
