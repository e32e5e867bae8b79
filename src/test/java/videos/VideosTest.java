package videos;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import videos.loader.VideoLoader;
import videos.model.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    static MatrixCursor rows;

    /** The device's MediaStore, answering with the rows a test put there. */
    public static class VideoStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void startOpensTheVideosScreenAndBackClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideosActivity.start(caller, 7);

        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Intent started = request.intent;
        assertEquals(VideosActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, request.requestCode);

        ActivityController<VideosActivity> controller = Robolectric.buildActivity(VideosActivity.class, started).setup();
        VideosActivity activity = controller.get();
        assertEquals(activity.getString(R.string.main_videos_title),
                ((TextView) activity.titleBar.findViewById(R.id.title)).getText().toString());
        activity.titleBar.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void loaderListsDeviceVideosOncePerFolderAppFolderFirst() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sample = new File(root, "sample.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=32x32:rate=5:duration=0.4", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                sample.getAbsolutePath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());

        // MediaStore rows, newest first: Other/c, Camera/b, the app's Videos/a, a note, a deleted video.
        String[] paths = {"Other/c.mp4", "DCIM/Camera/b.mp4", "PhotoSlideshowMaker/Videos/a.mp4", "Other/notes.txt", "Other/gone.mp4"};
        rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED});
        for (int i = 0; i < paths.length; i++) {
            File file = new File(root, paths[i]);
            if (i < 4) {
                file.getParentFile().mkdirs();
                Files.copy(sample.toPath(), file.toPath());
            }
            rows.addRow(new Object[]{file.getAbsolutePath(), file.getName(), 100 - i});
        }
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);

        VideoLoader loader = new VideoLoader(RuntimeEnvironment.getApplication());
        loader.load();
        for (int i = 0; i < 500 && loader.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> listed = new ArrayList<>();
        for (VideoItem item : loader.getItems()) {
            listed.add(item.getIndex() + ":" + item.getName() + "/" + new File(item.getPath()).getName());
        }
        List<String> expected = new ArrayList<>();
        expected.add("0:Videos/a.mp4");
        expected.add("1:Camera/b.mp4");
        expected.add("2:Other/c.mp4");
        assertEquals(expected, listed);
    }
}
