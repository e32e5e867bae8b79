/*
 * Holds process-wide mutable state as public static fields: working directory paths, video
 * settings, selected file paths and native ad state. The static initializer builds the app-private
 * paths from MyApplication.filesDir the first time the class is touched, so that field must
 * already be set by then. Callers read and write the fields directly.
 */
package app.ui.misc;

import android.app.Activity;
import android.os.Environment;

import com.brivodor.progressrcvr.MyApplication;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class AppConfig {

    public static JSONObject settingsObject;
    public static String templatePath;

    /**
     * Width and height default to 1280 and 720 and can be reassigned at run time.
     */
    public static int videoWidth = 1280;
    public static int videoHeight = 720;
    public static int currentPosition;
    public static int counter;
    public static String prefix = "";

    /**
     * Static list shared by every caller; it lives as long as the process unless cleared.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    public static boolean busy = false;

    public static String appDir = null;
    public static String overlayDir = null;
    public static String rootDir = null;
    public static String templateDate = null;


    public static String tempDir = null;

    public static File cacheDir;
    public static boolean adReady = false;

    public static String overlayImage = "";

    public static String outputFolder;
    public static String overlayImagesDir = null;
    public static int templateDownloadCount = 0;
    public static String templateTitle = null;

    public static int templateViewCount = 0;

    public static String shareVideoDir = null;

    public static String imagesDir = null;

    /**
     * Boxed Integer, so unlike the int fields it can be set to null.
     */
    public static Integer fps = 30;

    public static String tempImagesDir = null;

    public static String tempVideoDir = null;

    static {
        // Each path ends with a slash so callers can append a file name directly; the strings are
        // only built here, and no directory is created.
        shareVideoDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/" + "sharevideo" + "/";
        imagesDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/" + "images" + "/";
        tempDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/temp/";
        appDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/";
        overlayDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/overlay/";
        overlayImagesDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/overlayImages/";
        tempImagesDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/tempImages/";
        tempVideoDir = MyApplication.filesDir.getAbsolutePath() + "/" + "com.example.videoapp" + "/tempvideo/";
        // Unlike the other paths, this one sits under external storage rather than under
        // MyApplication.filesDir.
        rootDir = Environment.getExternalStorageDirectory() + "/BirthdayVideoMaker/";
    }

    public static UnifiedNativeAd nativeAd;

    /**
     * The ad loads asynchronously and this returns before any callback fires, so adReady may still
     * hold the value from an earlier request.
     */
    public static void loadNativeAd(Activity activity) {

        // Each call builds a new request and registers ConfigNativeAdListener and
        // AdEventListener. These are the only shown writers of nativeAd and adReady.
        new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110")
                .forUnifiedNativeAd(new ConfigNativeAdListener())
                .withAdListener(new AdEventListener())
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());


    }
}
