package app.media;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage.
 */
public class AppPaths {

    public static final File appDir = new File(Environment.getExternalStorageDirectory(), "PhotoSlideshowMaker");
    public static final File primaryFolder = appDir;
    public static final File videoDir = new File(appDir, "Videos");
    public static final File secondaryFolder = videoDir;
}
