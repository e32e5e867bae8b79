package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brivodor.progressrcvr.MyApplication;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import app.media.AppPaths;
import app.ui.misc.AppConfig;

/**
 * The test's device as the app's process-wide state sees it. Robolectric runs every test class in
 * one class loader and gives each test new storage folders, while the app's static paths keep
 * those of the test that loaded them first.
 */
public final class TestDevice {

    /** Lines this test's storage up with the app's static paths, for tests that reach both. */
    public static void lineUpStorage() {
        ShadowEnvironment.setExternalStorageDirectory(AppPaths.appDir.getParentFile().toPath());
        // AppConfig's folders hang off the files dir that MyApplication.filesDir had when AppConfig loaded.
        String appFolder = MyApplication.filesDir.getAbsolutePath() + "/com.example.videoapp/";
        AppConfig.overlayDir = appFolder + "overlay/";
        AppConfig.shareVideoDir = appFolder + "sharevideo/";
        // FileProvider caches its roots per process, from the folders of the first test that shared a file.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * On a phone Retrofit hands its callbacks to the main thread; it tells a phone by this name,
     * once per process: every test that reaches Retrofit calls this before it does.
     */
    public static void mainThreadCallbacks() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs a program of the machine (ffmpeg, ffprobe) to its end and returns what it printed. */
    public static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /** Measures and lays the view out at the given size, as its screen would: a list makes its rows. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Writes a solid-colour PNG picture. */
    public static File png(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
