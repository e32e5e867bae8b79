package app.lyrical;

import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.run;

import android.Manifest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;

import app.ads.PrefsManager;
import stub.server.StandInServer;
import testutil.TestDevice;

/** The stand-in server as the app's settings name it, and reading the app's videos. */
public class TemplateFixtures {
    public static String api;

    public static void startServer() throws Exception {
        TestDevice.mainThreadCallbacks();
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String host = "http://127.0.0.1:" + StandInServer.port();
        api = host + "/api/";
        PrefsManager.setUrl(api);
        PrefsManager.setDataUrl(host + "/data/");
        PrefsManager.setVideoArray(api + "Template/VideoArray");
        PrefsManager.setMagicArray(api + "Template/MagicArray");
        PrefsManager.setGetGifArray(api + "Theme/GetGifArray");
    }

    /** A solid-colour photo in the video's own shape. */
    public static File photo(File dir, String color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, color + ".png");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=45x80", "-frames:v", "1", file.getPath());
        return file;
    }

    /** An archive of one file in a subfolder, with no entry of its own for the folder. */
    public static File nestedZip(File dir) throws Exception {
        dir.mkdirs();
        File zip = new File(dir, "nested.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sub/a.png"));
            out.write(1);
        }
        return zip;
    }

    /** The RGB colour of one pixel of the frame at the given second. */
    public static int[] pixel(File video, double second, int x, int y) throws Exception {
        byte[] raw = run("ffmpeg", "-v", "error", "-ss", "" + second, "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        return new int[]{raw[0] & 255, raw[1] & 255, raw[2] & 255};
    }
}
