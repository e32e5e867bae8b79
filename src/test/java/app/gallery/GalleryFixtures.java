package app.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ui.misc.AppConfig;

/**
 * Two device albums of solid-colour photos, served to the app through a stand-in MediaStore:
 * Camera (red, green, blue) and Trips (white, black).
 */
public class GalleryFixtures {
    public static final String TRIPS_FOLDER = "trips";
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    static final List<Object[]> rows = new ArrayList<>();

    /** Puts back the shared flags the tests change: a slideshow, no template, no ad pending. */
    public static void resetFlags() {
        AdManager.lastMessage = "";
        AdManager.adPaused = false;
        AppConfig.settingsJson = null;
        AppConfig.selectedPaths.clear();
        MyApplication.isEditMode = false;
    }

    public static MyApplication loadAlbums() throws Exception {
        resetFlags();
        rows.clear();
        File root = Environment.getExternalStorageDirectory();
        for (int i = 0; i < COLORS.length; i++) {
            boolean camera = i < 3;
            File dir = new File(root, camera ? "DCIM/Camera" : "Pictures/Trips");
            dir.mkdirs();
            File file = new File(dir, "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            rows.add(new Object[]{file.getAbsolutePath(),
                    camera ? ImageSelectionActivity_loveVedioMaker.CAMERA_FOLDER : TRIPS_FOLDER, camera ? "Camera" : "Trips"});
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MyApplication app = MyApplication.getInstance();
        app.loadImages();
        app.getSelectedImages().clear();
        return app;
    }

    /** Picks the first n photos, in album order. */
    public static void select(MyApplication app, int n) {
        for (int i = 0; i < n; i++) {
            app.getSelectedImages().add(app.getImages().get(i));
        }
    }

    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
