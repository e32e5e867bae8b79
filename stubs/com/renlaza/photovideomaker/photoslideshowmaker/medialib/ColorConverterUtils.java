// Stand-in for the native media helper's colour converter (see MediaApi): turns MediaCodec YUV
// 4:2:0 output (planar or semi-planar, no row padding) into the pixels of a bitmap.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public class ColorConverterUtils {
    private static final int YUV420_PLANAR = 19;
    private static final int YUV420_SEMI_PLANAR = 21;
    private static final int YUV420_FLEXIBLE = 0x7F420888;

    /** True for the formats convertBitmap reads. */
    public static boolean isExcludedColor(int colorFormat) {
        return colorFormat == YUV420_PLANAR || colorFormat == YUV420_SEMI_PLANAR || colorFormat == YUV420_FLEXIBLE;
    }

    public static void convertBitmap(ByteBuffer src, int offset, int size, int colorFormat, Bitmap dst) {
        int width = dst.getWidth();
        int height = dst.getHeight();
        int frame = width * height;
        byte[] data = new byte[size];
        src.position(offset);
        src.get(data, 0, Math.min(size, src.remaining()));
        int[] argb = new int[frame];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int chroma = (y / 2) * (width / 2) + x / 2;
                int u, v;
                if (colorFormat == YUV420_PLANAR) {
                    u = at(data, frame + chroma);
                    v = at(data, frame + frame / 4 + chroma);
                } else {
                    int uv = frame + (y / 2) * width + (x & ~1);
                    u = at(data, uv);
                    v = at(data, uv + 1);
                }
                int l = at(data, y * width + x) - 16;
                u -= 128;
                v -= 128;
                int r = clamp((298 * l + 409 * v + 128) >> 8);
                int g = clamp((298 * l - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * l + 516 * u + 128) >> 8);
                argb[y * width + x] = Color.rgb(r, g, b);
            }
        }
        dst.setPixels(argb, 0, width, 0, 0, width, height);
    }

    private static int at(byte[] data, int index) {
        return index < data.length ? data[index] & 0xFF : 128;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
