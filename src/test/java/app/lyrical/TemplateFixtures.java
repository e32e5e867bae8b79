package app.lyrical;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import com.brivodor.progressrcvr.MyApplication;

import org.robolectric.RuntimeEnvironment;

import app.ads.PrefsManager;
import app.ui.misc.AppConfig;
import stub.server.StandInServer;

/** The stand-in server as the app's settings name it, waiting on the app, and reading its videos. */
public class TemplateFixtures {
    static {
        // On a phone Retrofit hands its callbacks to the main thread; it decides so by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static String api;

    public static void startServer() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app's folders as this test's app sees them
        String appFolder = MyApplication.f.getAbsolutePath() + "/com.example.videoapp/";
        AppConfig.overlayDir = appFolder + "overlay/";
        AppConfig.shareVideoDir = appFolder + "sharevideo/";
        String host = "http://127.0.0.1:" + StandInServer.port();
        api = host + "/api/";
        PrefsManager.setUrl(api);
        PrefsManager.setDataUrl(host + "/data/");
        PrefsManager.setVideoArray(api + "Template/VideoArray");
        PrefsManager.setMagicArray(api + "Template/MagicArray");
        PrefsManager.setGetGifArray(api + "Theme/GetGifArray");
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        process.waitFor();
        return out.toString("ISO-8859-1");
    }

    /** A solid-colour photo in the video's own shape. */
    public static File photo(File dir, String color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, color + ".png");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=45x80", "-frames:v", "1", file.getPath());
        return file;
    }

    /** The RGB colour of one pixel of the frame at the given second. */
    public static int[] pixel(File video, double second, int x, int y) throws Exception {
        String raw = run("ffmpeg", "-v", "error", "-ss", "" + second, "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        return new int[]{raw.charAt(0), raw.charAt(1), raw.charAt(2)};
    }
}
