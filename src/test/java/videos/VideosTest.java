/*
 * Checks the device-videos screen and its loader. The first test starts the screen through its
 * start helper with request code 7 and builds it from that Intent. It then checks the title text
 * and that back finishes the screen. The second test fills a fake MediaStore with five rows and
 * waits for the loader's background work to end. The loader must then list three items indexed
 * from 0, with the app's own folder first.
 */
package videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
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

import testutil.FakeMediaStore;
import testutil.TestDevice;
import videos.loader.VideoLoader;
import videos.model.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Test
    public void startOpensTheVideosScreenAndBackClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The request is read with getNextStartedActivityForResult, which also carries the request
        // code given to start.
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
        // Destroying the controller ends the activity's lifecycle within the test.
        controller.destroy();
    }

    @Test
    public void loaderListsDeviceVideosOncePerFolderAppFolderFirst() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // ffmpeg on the host writes a 0.4 second, 32 by 32 H.264 clip, so the copies below are
        // real video files. run asserts exit code 0, so the test fails if the command fails.
        File sample = new File(root, "sample.mp4");
        TestDevice.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=size=32x32:rate=5:duration=0.4", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                sample.getAbsolutePath());

        // MediaStore rows, newest first: Other/c, Camera/b, the app's Videos/a, a note, a deleted video.
        String[] paths = {"Other/c.mp4", "DCIM/Camera/b.mp4", "PhotoSlideshowMaker/Videos/a.mp4", "Other/notes.txt", "Other/gone.mp4"};
        FakeMediaStore store = FakeMediaStore.install(MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED);
        // The first four paths, notes.txt included, get a copy of the clip, while gone.mp4 stays a
        // row with no file. DATE_ADDED counts down from 100 so the rows run newest first.
        for (int i = 0; i < paths.length; i++) {
            File file = new File(root, paths[i]);
            if (i < 4) {
                file.getParentFile().mkdirs();
                Files.copy(sample.toPath(), file.toPath());
            }
            store.addRow(file.getAbsolutePath(), file.getName(), 100 - i);
        }

        VideoLoader loader = new VideoLoader(RuntimeEnvironment.getApplication());
        loader.load();
        // load works in the background; waitFor runs the main looper until loading is false or 30
        // seconds pass.
        TestDevice.waitFor(() -> !loader.loading);

        List<String> listed = new ArrayList<>();
        for (VideoItem item : loader.getItems()) {
            // Each entry joins the item's index, its name and the file name, so order, grouping
            // and file are checked in one list comparison.
            listed.add(item.getIndex() + ":" + item.getName() + "/" + new File(item.getPath()).getName());
        }
        // a.mp4 comes first although its row is third. notes.txt is left out although it holds a
        // clip, and gone.mp4 is left out because its file does not exist.
        List<String> expected = new ArrayList<>();
        expected.add("0:Videos/a.mp4");
        expected.add("1:Camera/b.mp4");
        expected.add("2:Other/c.mp4");
        assertEquals(expected, listed);
    }
}
