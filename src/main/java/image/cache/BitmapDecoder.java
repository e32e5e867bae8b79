/*
 * Strategy that turns a file path and a target width and height into a Bitmap.
 */
package image.cache;

import android.graphics.Bitmap;

/**
 * @description 位图解码策略接口
 */

public interface BitmapDecoder {

    Bitmap decode(String filePath, int width, int height);

}
