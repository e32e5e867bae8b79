/*
 * Frame provider that decodes its key as a file path at each requested size and keeps nothing
 * between calls.
 */
package image.cache;

import android.graphics.Bitmap;
import android.util.Log;

import app.render.FrameProvider;

/**
 * @description 自动对指定尺寸的图片进行解码得到所需Bitmap
 */

public class DecodingBitmapSource implements FrameProvider {

    public String key;

    /**
     * The center-crop transparent preset is used until setDecoder replaces it.
     */
    public BitmapDecoder decoder = DecoderPresets.CENTER_CROP_TRANSPARENT;

    public DecodingBitmapSource(String key) {
        this.key = key;
    }

    @Override
    public Bitmap getFrame(int width, int height) {
        Log.e("C4472c","mo3551a call ");
        return decode(this.key, width, height);
    }

    public void setDecoder(BitmapDecoder bitmapDecoder) {
        this.decoder = bitmapDecoder;
        Log.e("C4472c","m23424a()  f17182b ="+decoder);

    }

    /**
     * Each call decodes afresh, so repeated requests at the same size repeat the work unless a
     * caching proxy wraps this source.
     */
    public Bitmap decode(String filePath, int width, int height) {
        return decoder.decode(filePath, width, height);
    }

}
