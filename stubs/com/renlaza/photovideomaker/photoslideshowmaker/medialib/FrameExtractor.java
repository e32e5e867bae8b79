// Stand-in for the native media helper's software frame decoder (see MediaApi): Debian's ffmpeg
// decodes the first video stream to raw RGBA frames, ffprobe gives their times. Synchronous; the
// one bitmap handed to the listener is reused for every frame.
package com.renlaza.photovideomaker.photoslideshowmaker.medialib;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.frames.BaseFrameExtractor;

public class FrameExtractor extends BaseFrameExtractor {

    public interface FrameListener {
        void onFrame(long frameIndex, Bitmap bitmap, long timestampUs, long durationUs, int rotation, long videoDurationUs);

        void onError(Exception e);

        void onComplete();
    }

    public FrameExtractor(String path) {
        super(path);
    }

    /** Times in seconds (-1: open); a step of n drops every (n+1)th frame in the range. */
    @Override
    public void extractFrames(String path, double startTime, double endTime, int frameStep) {
        Process process = null;
        try {
            MediaInfo info = new MediaApi().readMediaInfo(path);
            if (info == null || info.width <= 0 || info.height <= 0) {
                throw new IOException("No video stream in " + path);
            }
            List<Double> times = MediaApi.frameTimes(path);
            double rangeStart = startTime > 0 ? startTime : 0;
            double rangeEnd = endTime > 0 ? Math.min(endTime, info.duration) : info.duration;
            List<Integer> kept = new ArrayList<>();
            int stepCount = 0;
            for (int i = 0; i < times.size(); i++) {
                double t = times.get(i);
                if (t < rangeStart || (endTime > 0 && t >= endTime)) continue;
                if (frameStep > 0 && ++stepCount % (frameStep + 1) == 0) continue;
                kept.add(i);
            }
            process = MediaApi.start("ffmpeg", "-v", "error", "-noautorotate", "-i", path, "-map", "0:v:0",
                    "-vsync", "passthrough", "-f", "rawvideo", "-pix_fmt", "rgba", "-");
            MediaApi.closeQuietly(process.getOutputStream());
            DataInputStream in = new DataInputStream(process.getInputStream());
            byte[] pixels = new byte[info.width * info.height * 4];
            int[] argb = new int[info.width * info.height];
            Bitmap bitmap = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.ARGB_8888);
            long firstUs = kept.isEmpty() ? 0 : (long) (times.get(kept.get(0)) * 1e6);
            long videoDurationUs = (long) ((rangeEnd - rangeStart) * 1e6);
            int next = 0;
            for (int i = 0; next < kept.size(); i++) {
                try {
                    in.readFully(pixels);
                } catch (EOFException e) {
                    break;
                }
                if (i != kept.get(next)) continue;
                long timeUs = (long) (times.get(i) * 1e6);
                long endUs = next + 1 < kept.size() ? (long) (times.get(kept.get(next + 1)) * 1e6) : (long) (rangeEnd * 1e6);
                for (int p = 0, b = 0; p < argb.length; p++, b += 4) {
                    argb[p] = (pixels[b + 3] & 0xFF) << 24 | (pixels[b] & 0xFF) << 16 | (pixels[b + 1] & 0xFF) << 8 | (pixels[b + 2] & 0xFF);
                }
                bitmap.setPixels(argb, 0, info.width, 0, 0, info.width, info.height);
                if (listener != null) {
                    listener.onFrame(frameIndex, bitmap, timeUs - firstUs, Math.max(0, endUs - timeUs), 0, videoDurationUs);
                }
                frameIndex++;
                next++;
            }
            process.destroy();
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception e) {
            if (process != null) process.destroy();
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
