// Stand-in for the native media helper's software mp4 encoder (see MediaApi): each written frame
// is the bitmap's RGBA pixels piped into Debian's ffmpeg, which encodes them with libx264.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class FrameToMp4Ex {
    private final Bitmap bitmap;
    private final byte[] pixels;
    private final int[] argb;
    private Process process;
    private OutputStream out;

    /** A frame rate of 0 or less leaves the rate unset: 30 fps. */
    public FrameToMp4Ex(String path, int width, int height, int frameRate) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels = new byte[width * height * 4];
        argb = new int[width * height];
        try {
            process = MediaApi.start("ffmpeg", "-v", "error", "-y", "-f", "rawvideo", "-pix_fmt", "rgba",
                    "-s", width + "x" + height, "-r", String.valueOf(frameRate > 0 ? frameRate : 30), "-i", "-",
                    "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", path);
            out = process.getOutputStream();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Bitmap getFrameBitmap() {
        return bitmap;
    }

    /** Encodes the bitmap as it is now; -1 ends the stream and waits for the file. */
    public void writeFrame2(int frame) {
        try {
            if (frame < 0) {
                finish();
                return;
            }
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int p = 0, b = 0; p < argb.length; p++, b += 4) {
                pixels[b] = (byte) (argb[p] >> 16);
                pixels[b + 1] = (byte) (argb[p] >> 8);
                pixels[b + 2] = (byte) argb[p];
                pixels[b + 3] = (byte) (argb[p] >>> 24);
            }
            out.write(pixels);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void release2() {
        finish();
    }

    private void finish() {
        if (process == null) return;
        MediaApi.closeQuietly(out);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
        }
        process = null;
    }
}
