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
    public static final File musicDir = new File(appDir, "Music");
    public static String savedPath;
    public static String selectedPath;
    /** Work files of the export: the concat lists, copies of the chosen images, the overlays. */
    public static final File tempDir = new File(appDir, ".temp");
    public static final File imageCopyDir = new File(tempDir, "images");
    public static final File watermarkDir = new File(tempDir, "watermark");
    /** The chosen frame overlay as a PNG. */
    public static final File frameFile = new File(tempDir, "frame.png");
    /** The chosen music's copy; empty for appDir/temp.mp3. */
    public static String audioPath = "";
    /** Photos saved by the photo editor. */
    public static final File editDir = new File(appDir, "Edited");
    /** Downloaded lyrical and magic templates, each unpacked into a folder named after its file. */
    public static final File rootPath = new File(appDir, "Templates");
    /** One folder of frames per theme. */
    public static final File themesDir = new File(tempDir, "themes");
    /** Render progress, 0-100. */
    public static int progress;
    /** The share of the preview's frames drawn, 0-100. */
    public static int prepareProgress;
    /** Every frame of the preview is drawn. */
    public static boolean imagesReady;
    /** The frames of the video's titles. */
    public static final File titleFolder = new File(tempDir, "title");

    /** "mm:ss" for a time in ms. */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Makes the file's folder and removes an old copy of the file. */
    public static void prepareFile(File file) {
        file.getParentFile().mkdirs();
        file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /** The frames that ImageCreatorService draws for a theme, in a folder named after it. */
    public static File getThemeDir(String themeName) {
        return new File(themesDir, themeName);
    }

    public static void deleteThemeFiles(String themeName) {
        File[] files = getThemeDir(themeName).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
