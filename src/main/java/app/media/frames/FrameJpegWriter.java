/*
 * Turns each frame delivered through MediaApi.FrameCallback into a JPEG file. onFrame passes the
 * bitmap to rotateAndScale with the stored width and height in swapped order, so the stored height
 * becomes the output width. saveJpeg then writes the result as "<index>.jpeg" inside outputDir.
 * Failures in either step are printed and swallowed, so one bad frame does not stop later frames.
 */
package app.media.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FrameJpegWriter implements MediaApi.FrameCallback
{

    public File outputDir;
    public  int width;
    public  int height;
    public Paint paint = new Paint();

    public FrameJpegWriter(File outputDir, int width, int height) {
        this.outputDir = outputDir;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onFrame(Bitmap bitmap, int index, int timestamp, int rotation) {
        Log.i("NormalFrameExtractingCb", "onExtractedFrame " + index + " " + timestamp + " " + rotation);

        try {
            Bitmap outputBitmap = rotateAndScale(bitmap, rotation,
                // here swap them
                this.height,
                this.width,
                paint
            );
            saveJpeg(outputBitmap, index, timestamp);
        } catch (Throwable cause) {
            cause.printStackTrace();
        }
    }

    /**
     * Output size works like this: with both targets positive the image is stretched to exactly
     * width by height, and scaleX and scaleY may differ; with one positive target the other side
     * is derived by integer division to keep the aspect ratio; with neither, the rotated size is
     * kept. Example: a 1920x1080 bitmap at rotation 90 with width 540 and height 0 is 1080x1920
     * after rotation, so h = 1920*540/1080 = 960 and the scale is 0.5.
     */
    public static Bitmap rotateAndScale(Bitmap bitmap, int rotation, int width, int height,
                                        Paint paint) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();

        int oldWidthR = oldWidth;
        int oldHeightR = oldHeight;

        if (rotation % 180 != 0) {
            oldHeightR = bitmap.getWidth();
            oldWidthR = oldHeight;
        }

        float scaleX = 1f;
        float scaleY = 1f;

        int w;
        int h;

        if (width > 0 && height > 0) {
            scaleY = height / (float) oldHeightR;
            scaleX = width / (float) oldWidthR;
            w = width;
            h = height;

        } else if (width > 0) {
            w = width;
            h = oldHeightR * w / oldWidthR;

            scaleY = w / (float) oldWidthR;
            scaleX = scaleY;

        } else if (height > 0) {
            h = height;
            w = oldWidthR * h / oldHeightR;

            scaleY = h / (float) oldHeightR;
            scaleX = scaleY;

        } else {
            // no scale
            h = oldHeightR;
            w = oldWidthR;
        }

        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(newBitmap);
        // The canvas starts opaque white, so any area the drawn image leaves uncovered stays white
        // in the JPEG.
        c.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);

        Matrix m = new Matrix();
        // Rotation turns the image about the origin into negative coordinates, and the translation
        // moves it back. For example, after 90 degrees x spans -oldHeight..0, so the image shifts
        // right by oldHeight. Angles other than 0, 90, 180 and 270 get no shift.
        m.postRotate(rotation);
        if (rotation == 90) {
            m.postTranslate(oldHeight, 0);
        } else if (rotation == 180) {
            m.postTranslate(oldWidth, oldHeight);
        } else if (rotation == 270) {
            m.postTranslate(0, oldWidth);
        }

        m.postScale(scaleX, scaleY);
        c.drawBitmap(bitmap, m, paint);

        return newBitmap;
    }

    private void saveJpeg(Bitmap bitmap, int sequence, int timestamp) {

        BufferedOutputStream outputStream = null;
        try {
            outputDir.mkdirs();

            outputStream = new BufferedOutputStream(new FileOutputStream(new File(outputDir, String.valueOf(sequence) + ".jpeg")), 10240);

            // JPEG quality is 80, and the buffered bytes are flushed before closeQuietly closes
            // the stream in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            MediaApi.closeQuietly(outputStream);
        }
    }
}
