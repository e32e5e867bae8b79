package core.slideshow.util;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to an exact size.
 */
public class BitmapScaler {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
