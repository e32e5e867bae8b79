/*
 * Checks the saved-videos screen against the app's video folder. The folder is emptied and filled
 * with two mp4 files of different ages and two other files. The list must then show only the two
 * mp4 names, newest first, and a tap must start the player with that file's absolute path in
 * EXTRA_TEXT.
 */
package export;

import android.content.Intent;
import android.widget.ListView;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.MyVideoActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.media.AppPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    @Test
    public void listsSavedVideosNewestFirstAndOpensThePlayer() throws Exception {
        AppPaths.videoDir.mkdirs();
        // mkdirs just ran, so listFiles returns an array. Emptying the folder keeps files left by
        // other tests in the shared static folder out of the count.
        for (File file : AppPaths.videoDir.listFiles()) {
            file.delete();
        }
        File older = new File(AppPaths.videoDir, "beach.mp4");
        File newer = new File(AppPaths.videoDir, "trip one.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // beach.mp4 is dated back to the timestamp 1000000 ms, so the file created a moment ago
        // sorts first.
        older.setLastModified(1000000L);
        new File(AppPaths.videoDir, "notes.txt").createNewFile();
        // Neither the .txt file nor a name with .MP4 in its middle may be listed, so the count of
        // 2 shows only names ending in .mp4 are kept.
        new File(AppPaths.videoDir, "clip.MP4.tmp").createNewFile();

        MyVideoActivity_loveVedioMaker activity = Robolectric.buildActivity(MyVideoActivity_loveVedioMaker.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvVideos);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("trip one.mp4", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlay_loveVedioMaker.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
