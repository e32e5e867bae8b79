/*
 * Holds one image path and starts the photo editor with it under the "imagePath" extra. The
 * private constructor makes forImage the only way to create one.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditorActivity_loveVedioMaker;

/**
 * Opens the photo editor on one image file.
 */
public class ImageEditorLauncher {
    public static final String EXTRA_IMAGE_PATH = "imagePath";

    public final String imagePath;

    private ImageEditorLauncher(String imagePath) {
        this.imagePath = imagePath;
    }

    public static ImageEditorLauncher forImage(String imagePath) {
        return new ImageEditorLauncher(imagePath);
    }

    /**
     * Each call builds a new intent, so one launcher can start the editor more than once.
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, ImageEditorActivity_loveVedioMaker.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivity(intent);
    }
}
