package app.gallery;

import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.model.ImageItem;
import app.ui.misc.AppConfig;
import testutil.FakeMediaStore;
import testutil.TestDevice;

/**
 * The gallery tests' device: two albums of solid-colour photos, served to the app through a
 * stand-in MediaStore: Camera (red, green, blue) and Trips (white, black). Puts back the shared
 * flags the tests change after each test.
 */
public abstract class GalleryFixtures {
    public static final String TRIPS_FOLDER = "trips";
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    protected MyApplication app;

    /** Puts back the shared flags the tests change: a slideshow, no template, no ad pending. */
    @After
    public void resetFlags() {
        AdManager.templateMode = "";
        AdManager.adPaused = false;
        AppConfig.templatePath = null;
        AppConfig.selectedPaths.clear();
        MyApplication.isEditMode = false;
    }

    @Before
    public void loadAlbums() throws Exception {
        resetFlags();
        FakeMediaStore store = FakeMediaStore.install(MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        File root = Environment.getExternalStorageDirectory();
        for (int i = 0; i < COLORS.length; i++) {
            boolean camera = i < 3;
            File dir = new File(root, camera ? "DCIM/Camera" : "Pictures/Trips");
            dir.mkdirs();
            File file = TestDevice.png(new File(dir, "photo" + i + ".png"), 60, 40, COLORS[i]);
            store.addRow(file.getAbsolutePath(),
                    camera ? ImageSelectionActivity_loveVedioMaker.CAMERA_FOLDER : TRIPS_FOLDER, camera ? "Camera" : "Trips");
        }
        app = MyApplication.getInstance();
        app.loadImages();
        app.getSelectedImages().clear();
    }

    /** Picks the first n photos, in album order, and returns a copy of the selection. */
    public ArrayList<ImageItem> select(int n) {
        for (int i = 0; i < n; i++) {
            app.getSelectedImages().add(app.getImages().get(i));
        }
        return new ArrayList<>(app.getSelectedImages());
    }
}
