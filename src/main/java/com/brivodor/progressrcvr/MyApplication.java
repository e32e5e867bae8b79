package com.brivodor.progressrcvr;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.events.SelectionListener;
import app.common.progress.ProgressListener;
import app.media.data.AudioTrack;
import app.model.ImageItem;
import app.theme.MovieTheme;

/**
 * The application: the device's pictures grouped by folder, the pictures chosen for the video,
 * the options of the video being made and the listener that follows its making.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /** The app's private files folder. */
    public static File filesDir;

    public static boolean isEditMode;
    public static boolean isFromPreview;
    public static int editImagePosition = -1;
    public static boolean imagesChanged;
    public static boolean keepFirstAndLast;
    public static boolean useDefaultOption;
    public static int videoWidth = 1280;
    public static int videoHeight = 720;
    public static boolean stopImageCreation;
    public static boolean textTitleSaved;
    public static boolean imageTitleSaved;
    public static boolean clickFlag;
    public static boolean extendEdgeFrames;

    public boolean isVideoCreated;
    public int minChangedIndex = Integer.MAX_VALUE;
    public List<String> framePaths = new ArrayList<>();
    /** The theme that ImageCreatorService draws the frames with. */
    public MovieTheme selectedTheme = MovieTheme.values()[0];
    /** True while ImageCreatorService is not drawing. */
    public boolean isFrameCreationStopped = true;
    /** Asks the drawing ImageCreatorService to drop its pass for the one started after it. */
    public boolean restartFrameCreation;
    /** Seconds added to the first and last frames when extendEdgeFrames is set. */
    public float extraDuration;

    /** The video takes its selected theme's music instead of selectedMusic. */
    public boolean useThemeMusic = true;
    /** The title screen was left with Back: the maker keeps the frames it has. */
    public boolean titleBackPressed;
    private AudioTrack selectedMusic;
    private float secondsPerImage = 2.0f;
    /** The frame overlay's drawable id, 0 for none. */
    private int frameResId;

    private final Map<String, ArrayList<ImageItem>> folderMap = new LinkedHashMap<>();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String selectedFolder = "";
    private SelectionListener selectionListener;
    private ProgressListener progressListener;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getAppInstance() {
        return instance;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        filesDir = getFilesDir();
        util.error.ErrorReporter.setListener(new util.error.LogErrorListener());
    }

    /** Starts a new video: nothing chosen yet. */
    public void init() {
        selectedImages.clear();
        selectedFolder = "";
    }

    /** Before an export: the folders that the video and its work files go to. */
    public void initialize() {
        app.media.AppPaths.videoDir.mkdirs();
        app.media.AppPaths.tempDir.mkdirs();
    }

    /** Reads the device's pictures from MediaStore, grouped by their folder's bucket id. */
    public void loadImages() {
        folderMap.clear();
        images.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem(cursor.getString(0), cursor.getString(2), cursor.getString(1));
            images.add(item);
            ArrayList<ImageItem> folder = folderMap.get(item.folderId);
            if (folder == null) {
                folder = new ArrayList<>();
                folderMap.put(item.folderId, folder);
            }
            folder.add(item);
        }
        cursor.close();
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public Map<String, ArrayList<ImageItem>> getFolderMap() {
        return folderMap;
    }

    public ArrayList<ImageItem> getFolderImages(String folderId) {
        ArrayList<ImageItem> folder = folderMap.get(folderId);
        return folder != null ? folder : new ArrayList<ImageItem>();
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String folderId) {
        selectedFolder = folderId;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void removeSelectedImage(int position) {
        selectedImages.remove(position);
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /** The selected theme's name, its key in "selected_theme" and its frames' folder name. */
    public String getSelectedTheme() {
        return selectedTheme.toString();
    }

    public void setCurrentTheme(String themeName) {
        selectedTheme = MovieTheme.valueOf(themeName);
    }

    public AudioTrack getSelectedMusic() {
        return selectedMusic;
    }

    public void setSelectedMusic(AudioTrack track) {
        selectedMusic = track;
    }

    /** The music of the video being made. */
    public AudioTrack getMusicData() {
        return selectedMusic;
    }

    public float getSecondsPerImage() {
        return secondsPerImage;
    }

    public void setSecondsPerImage(float seconds) {
        secondsPerImage = seconds;
    }

    public int getFrameResId() {
        return frameResId;
    }

    public void setFrameResId(int resId) {
        frameResId = resId;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }
}
