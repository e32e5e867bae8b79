/*
 * Loads an image, given as a content URI or a file path, into a bitmap no larger than 400 by 400
 * pixels. resolvePath turns the string into a file path, and a bounds-only decode gives the source
 * size. From that size calculateSampleSize picks a downsampling factor, and the sampled bitmap is
 * drawn scaled onto a new canvas of the target size. The result is then rotated by the EXIF
 * orientation tag read from the same file.
 */
package app.video.listeners;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.brivodor.progressrcvr.MyApplication;

import java.io.IOException;

public class BitmapLoader {

    public static Bitmap loadBitmap(String path) {

        Bitmap b = null, scaledBitmap = null;

        String picturePath = resolvePath(path);
        BitmapFactory.Options bo = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so it
        // returns no bitmap.
        bo.inJustDecodeBounds = true;

        b = BitmapFactory.decodeFile(picturePath, bo);

        int height = bo.outHeight;
        int width = bo.outWidth;
        // images not larger than 400px keep their own size
        int scaled_width = width;
        int scaled_height = height;

        float aspectRatio = width / (float) height;
        // Example: a 1200x800 image has aspect 1.5, so width becomes 400 and height (400/1200)*800
        // = 266 after truncation. An 800x1200 image gives 266x400, and a square gives 400x400.
        if (height > 400 || width > 400) {
            if (aspectRatio < 1) {
                scaled_height = 400;
                scaled_width = (int) ((scaled_height / (float) height) * width);
            } else if (aspectRatio > 1) {
                scaled_width = 400;
                scaled_height = (int) ((scaled_width / (float) width) * height);
            } else {
                scaled_height = scaled_width = 400;
            }
        }

        bo.inSampleSize = calculateSampleSize(bo, scaled_width, scaled_height);
        bo.inJustDecodeBounds = false;
        bo.inPurgeable = true;
        bo.inInputShareable = true;
        bo.inTempStorage = new byte[16 * 1024];
        try {
            b = BitmapFactory.decodeFile(picturePath, bo);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        try {
            scaledBitmap = Bitmap.createBitmap(scaled_width, scaled_height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // After the full decode, outWidth and outHeight describe the sampled bitmap, so these
        // ratios map it onto the exact target size.
        float ratioX = scaled_width / (float) bo.outWidth;
        float ratioY = scaled_height / (float) bo.outHeight;
        float middleX = scaled_width / 2.0f;
        float middleY = scaled_height / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // The scale is taken about the canvas centre, and the bitmap is drawn centred on that
        // point, so the image stays centred in the target.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(b, middleX - b.getWidth() / 2, middleY - b.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        try {
            ExifInterface exif = new ExifInterface(picturePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Only EXIF values 6, 3 and 8 rotate, by 90, 180 and 270 degrees. Any other value
            // leaves an identity matrix and the copy keeps its orientation.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree turn swaps width and height, so a 400x266 bitmap becomes 266x400.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * When the content resolver returns no cursor, the URI's path part is used as the file path.
     * Otherwise the DATA column of the first row gives the path.
     */
    public static String resolvePath(String s) {
        Uri uri = Uri.parse(s);
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            String path = uri.getPath();
            return path;
        } else {
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            return path;
        }
    }

    /**
     * Starts from the rounded actual-to-requested ratio on the axis where it is smaller, then
     * raises it until the sampled pixel count is at most twice the requested count. Example:
     * 4000x3000 to 400x300 gives 10; 12,000,000/100 = 120,000 ≤ 240,000, so 10 is returned.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        final float totalPixels = width * height;

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
