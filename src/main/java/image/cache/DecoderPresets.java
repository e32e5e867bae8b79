/*
 * The centre-crop decoder reads the file twice: a bounds-only pass picks a power-of-two sample
 * size, then a real decode gives a reduced bitmap that is cropped and drawn onto a canvas of the
 * exact target size. decodeFile opens and closes a stream for each pass and turns I/O errors into
 * null, which the decoder returns as its own result.
 */
package image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description 常用的位图解码策略
 */

public class DecoderPresets {

    /**
     * Decodes the file to exactly width x height: scaled to cover the size, centred and cropped,
     * on a transparent ARGB bitmap. Null when the file can't be decoded.
     */
    public static final BitmapDecoder CENTER_CROP_TRANSPARENT = new BitmapDecoder() {
        @Override
        public Bitmap decode(String filePath, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(filePath, options);
            // No size read means the file couldn't be opened or decoded.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // The largest power of two that still leaves the picture at least the target size.
            int sample = 1;
            // Example: a 4000x3000 photo for a 1000x700 target; 2000x1500 fits, 1000x750 fits,
            // 500x375 is too small, so sample ends at 4.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap source = decodeFile(filePath, options);
            if (source == null) {
                return null;
            }
            // The larger ratio makes the source cover the target both ways and the excess is
            // cropped. Continuing the example with a 1000x750 decode: scale = max(1.0, 0.933) =
            // 1.0, crop 1000x700, left 0, top 25.
            float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
            int cropWidth = Math.round(width / scale);
            int cropHeight = Math.round(height / scale);
            int left = (source.getWidth() - cropWidth) / 2;
            int top = (source.getHeight() - cropHeight) / 2;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            new Canvas(result).drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight),
                    new Rect(0, 0, width, height), paint);
            // The source is only needed for the draw, so its pixels are freed at once.
            source.recycle();
            return result;
        }
    };

    private static Bitmap decodeFile(String filePath, BitmapFactory.Options options) {
        try {
            InputStream in = new FileInputStream(filePath);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
