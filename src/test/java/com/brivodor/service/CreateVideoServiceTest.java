/*
 * Runs the slideshow export end to end on Robolectric with real ffmpeg. setUp draws four
 * solid-colour photos into theme frames at 320×180. Each test then runs CreateVideoService and
 * inspects the MP4 through ffprobe and raw RGB frames. The tests cover the border with picked
 * music, export without music, a bundled sticker overlay, and a text title placed before the
 * photos. The video size, the sticker folder and the title flags are static app state, so tearDown
 * puts them back after every test.
 */
package com.brivodor.service;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ProgressActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.progress.ProgressListener;
import app.media.AppPaths;
import app.media.data.AudioTrack;
import app.model.ImageItem;
import app.theme.MovieTheme;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.run;

/**
 * The slideshow export as the app runs it: ImageCreatorService draws the frames of four photos,
 * CreateVideoService has ffmpeg write the MP4, the progress screen follows and opens the player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoServiceTest {
    /**
     * One colour per photo, in selection order; frame checks look for the first colour at the
     * start and the last at the end.
     */
    private static final int[] COLORS = {Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN};
    private MyApplication app;
    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        // The size lives in static fields on the app class; the previous values are kept here for
        // tearDown.
        width = MyApplication.videoWidth;
        height = MyApplication.videoHeight;
        MyApplication.videoWidth = 320;
        MyApplication.videoHeight = 180;
        app = MyApplication.getInstance();
        // AppPaths keeps the first test's storage: no video or overlay of another test stays.
        AppPaths.frameFile.delete();
        // With the old outputs gone, the existence check in export can only pass on a file this
        // run wrote.
        new File(AppPaths.videoDir, "trip one.mp4").delete();
        new File(AppPaths.videoDir, "quiet.mp4").delete();
        new File(AppPaths.videoDir, "sticker.mp4").delete();
        new File(AppPaths.videoDir, "titled.mp4").delete();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip");
        dir.mkdirs();
        for (int i = 0; i < COLORS.length; i++) {
            // Photos are 400×300, so they must be scaled into the 320×180 video.
            File photo = TestDevice.png(new File(dir, "photo" + i + ".png"), 400, 300, COLORS[i]);
            app.getSelectedImages().add(new ImageItem(photo.getAbsolutePath(), "Trip", "trip"));
        }
        Intent themeIntent = new Intent().putExtra("selected_theme", MovieTheme.XFade.toString());
        // onHandleIntent is called directly, so all frames are drawn before setUp goes on.
        Robolectric.buildService(ImageCreatorService.class, themeIntent).create().get().onHandleIntent(themeIntent);
        assertTrue(ImageCreatorService.isFinished);
        // Sets the border drawable whose colour the tests expect near the frame's top-left corner.
        app.setFrameResId(R.drawable.frame1);
    }

    @After
    public void tearDown() {
        MyApplication.videoWidth = width;
        MyApplication.videoHeight = height;
        ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir = null;
        MyApplication.textTitleSaved = false;
        MyApplication.imageTitleSaved = false;
    }

    /** The track the music picker hands the maker: 3 s of tone, read by ffmpeg and MediaMetadataRetriever. */
    private void pickMusic() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        music.getParentFile().mkdirs();
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", music.getAbsolutePath());
        // Robolectric's retriever cannot read the file, so the 3000 ms length the app asks for is
        // registered by hand.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(music.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AudioTrack track = new AudioTrack();
        track.path = music.getAbsolutePath();
        app.setSelectedMusic(track);
    }

    @Test
    public void exportsTheSlideshowWithFrameAndMusicAndOpensThePlayer() throws Exception {
        pickMusic();
        ProgressActivity_loveVedioMaker progress = Robolectric.buildActivity(ProgressActivity_loveVedioMaker.class).setup().get();
        // The progress screen registered itself as the listener when built; it is kept and
        // wrapped, so each second-half value is recorded and still forwarded.
        final ProgressListener screen = app.getProgressListener();
        final List<Float> reported = new ArrayList<>();
        app.setProgressListener(new ProgressListener() {
            public void onVideoCreated(String path) {
                screen.onVideoCreated(path);
            }

            public void onStatusChanged(String status) {
            }

            public void onFirstHalfProgress(float value) {
            }

            public void onSecondHalfProgress(float value) {
                reported.add(value);
                screen.onSecondHalfProgress(value);
            }
        });

        // A name with a space checks that the output is not cut at the space; export asserts no
        // file named by the first word is left.
        File video = export("trip one");

        // The code's length: seconds per image × images - 1, the music cut to it.
        assertEquals(2.0f * 4 - 1, Float.parseFloat(probe(video, "format=duration")), 0.1f);
        assertEquals("320,180", probe(video, "stream=width,height"));
        // The picked track is the music: its 3 s repeated over the whole video, still sounding at the end.
        String audio = new String(run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type,duration", "-of", "csv=p=0", video.getAbsolutePath())).trim();
        // The csv line is codec type then duration, so field 1 is the audio length: 7 s like the
        // video, not the 3 s of the track.
        assertEquals(7f, Float.parseFloat(audio.split(",")[1]), 0.15f);
        // Takes 0.3 s of mono 16-bit little-endian samples from 6.5 s, inside the last half second
        // of the 7 s video.
        byte[] end = run("ffmpeg", "-v", "error", "-ss", "6.5", "-i", video.getAbsolutePath(), "-vn", "-t", "0.3",
                "-ac", "1", "-f", "s16le", "-");
        int loud = 0;
        for (int i = 0; i + 1 < end.length; i += 2) {
            // Each sample is low byte then high byte: bytes 0x10, 0xFF give (short) 0xFF10 = -240,
            // so 240 is compared.
            loud = Math.max(loud, Math.abs((short) ((end[i] & 255) | end[i + 1] << 8)));
        }
        // A peak above 1000 out of a possible 32767 means the tone is still sounding rather than
        // silent padding.
        assertTrue("silent end: " + loud, loud > 1000);
        assertEquals(100f, reported.get(reported.size() - 1), 0.01f);
        assertTrue(progress.lastProgress >= 25f);
        // When the screen hears the video is made, it starts the player with the file's path and
        // the "FromProgress" key, then finishes itself.
        Intent play = shadowOf(progress).getNextStartedActivity();
        assertEquals(ActivityVideoPlay_loveVedioMaker.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("FromProgress", play.getStringExtra("KEY"));
        assertTrue(progress.isFinishing());

        // The first frame: the first photo under the frame's border.
        byte[] rgb = frameAt(video, 0);
        assertColor(0xE53935, rgb, 2, 2);
        // 160,90 is the centre of the 320×180 frame, away from the border.
        assertColor(COLORS[0], rgb, 160, 90);
    }

    @Test
    public void exportsWithoutMusicToo() throws Exception {
        File video = export("quiet");
        assertEquals("video", probe(video, "stream=codec_type"));
        // Without music the expected length is 2 s × 3 = 6 s, against 7 s when a track is picked.
        assertEquals(2.0f * 3, Float.parseFloat(probe(video, "format=duration")), 0.1f);
    }

    @Test
    public void bundledStickerIsDrawnOverTheImages() throws Exception {
        // Home copies the bundled sticker into the effect folders on a fresh install.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Copied before the home screen is built; that screen starts a new video, and the same
        // photos are added back after it.
        List<ImageItem> chosen = new ArrayList<>(app.getSelectedImages());
        Robolectric.buildActivity(MainActivity_Animation_loveVedioMaker.class).setup();
        // Home starts a new video: the same four photos are chosen again.
        app.getSelectedImages().addAll(chosen);
        File bundled = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.mainFolder) + "/unzipFolder/theme_");
        assertTrue(new File(bundled, "theme_1.png").exists());
        // With this static pointing at the bundled folder, the export lays those frames over the
        // video; tearDown clears it.
        ImageToVideoMakerActivity_loveVedioMaker.gifFramesDir = bundled.getAbsolutePath();
        pickMusic();

        // Its frames are laid over the whole picture: a magenta square towards the top left.
        byte[] rgb = frameAt(export("sticker"), 0);
        assertColor(Color.MAGENTA, rgb, 60, 50);
        assertColor(COLORS[0], rgb, 160, 90);
        assertColor(0xE53935, rgb, 2, 2);
    }

    @Test
    public void savedTitleStartsTheVideo() throws Exception {
        AddTitleActivity_loveVedioMaker title = Robolectric.buildActivity(AddTitleActivity_loveVedioMaker.class).setup().get();
        ((EditText) title.findViewById(R.id.etTitle)).setText("Our trip");
        // Idling the main looper after the preview call lets the title render into the first frame
        // path checked next.
        title.showPreviewProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.framePaths.get(0).endsWith("text_title_00.jpg"));

        // The first frame is the title's fade-in on black, not the photo; at 1 s it is fully drawn.
        pickMusic();
        File video = export("titled");
        assertColor(Color.BLACK, frameAt(video, 0), 160, 90);
        byte[] rgb = frameAt(video, 1);
        int white = 0;
        for (int x = 0; x < 320; x++) {
            // Row 90 of the rgb24 frame at 3 bytes a pixel: x = 0 starts at byte 90·320·3 = 86400.
            int i = (90 * 320 + x) * 3;
            // Counts pixels whose red and blue are both above 200, as the white text is and the
            // black background is not.
            white += (rgb[i] & 255) > 200 && (rgb[i + 2] & 255) > 200 ? 1 : 0;
        }
        assertTrue(white > 5);
        // x = 40 on the same row stays black, so the title does not span the whole row.
        assertColor(Color.BLACK, rgb, 40, 90);
        // The title's 2 s are added to the code's length: the video still ends on the last photo.
        assertEquals(2.0f * 4 - 1 + 2, Float.parseFloat(probe(video, "format=duration")), 0.1f);
        // 7.9 s falls in the last 0.1 s of the 9 s video, where the last photo must be showing.
        assertColor(COLORS[3], frameAt(video, 7.9), 160, 90);
    }

    /**
     * Decodes the single frame at the given second to rgb24: 320×180×3 bytes, row after row.
     */
    private static byte[] frameAt(File video, double second) throws Exception {
        return run("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video.getAbsolutePath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /**
     * Runs the service on the test thread and idles the main looper, so the callbacks it posts to
     * the progress screen run before the file checks.
     */
    private File export(String name) {
        Intent intent = new Intent().putExtra("VideoName", name);
        CreateVideoService service = Robolectric.buildService(CreateVideoService.class, intent).create().get();
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        File video = new File(AppPaths.videoDir, name + ".mp4");
        assertTrue(video.exists());
        assertFalse(new File(AppPaths.videoDir, name.split(" ")[0]).exists());
        return video;
    }

    /**
     * Only video streams are probed; csv=p=0 prints bare values joined by commas, as in "320,180".
     */
    private static String probe(File video, String entries) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", entries,
                "-of", "csv=p=0", video.getAbsolutePath())).trim();
    }

    private static void assertColor(int expected, byte[] rgb, int x, int y) {
        // The frame is 320 wide, so pixel (x, y) starts at byte (y·320 + x)·3.
        int i = (y * 320 + x) * 3;
        int[] got = {rgb[i] & 255, rgb[i + 1] & 255, rgb[i + 2] & 255};
        int[] want = {Color.red(expected), Color.green(expected), Color.blue(expected)};
        for (int c = 0; c < 3; c++) {
            // Each channel may differ by under 40, leaving room for compression.
            assertTrue(Arrays.toString(got) + " at " + x + "," + y, Math.abs(got[c] - want[c]) < 40);
        }
    }
}
