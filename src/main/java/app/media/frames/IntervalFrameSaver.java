/*
 * A frame listener that keeps only one frame per interval from a decoded stream. It carries the
 * next due timestamp and a file counter from one callback to the next, and it reads the shared
 * cancel flag on every frame.
 */
package app.media.frames;

import android.graphics.Bitmap;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

import java.io.File;

/**
 * Writes one frame every frameIntervalMs into targetDir as 0.jpg, 1.jpg, ... until canceled[0].
 */
public class IntervalFrameSaver implements FrameExtractor.FrameListener {
    public final boolean[] canceled;
    public final int frameIntervalMs;
    public final String targetDir;
    public long nextTimeUs;
    public int count;

    public IntervalFrameSaver(boolean[] canceled, int frameIntervalMs, String targetDir) {
        this.canceled = canceled;
        this.frameIntervalMs = frameIntervalMs;
        this.targetDir = targetDir;
    }

    @Override
    public void onFrame(long frameIndex, Bitmap bitmap, long timestamp, long duration, int rotation, long videoDuration) {
        // Skipped frames leave nextTimeUs unchanged, so the first frame at or after the due time
        // is the one saved.
        if (canceled[0] || timestamp < nextTimeUs) {
            return;
        }
        new File(targetDir).mkdirs();
        MediaUtils.saveBitmap(MediaUtils.resizeBitmap(bitmap, rotation, MediaUtils.NO_SIZE_LIMIT, MediaUtils.NO_SIZE_LIMIT),
                new File(targetDir, count + ".jpg").getAbsolutePath(), Bitmap.CompressFormat.JPEG, 80);
        count++;
        // The interval in ms becomes µs. For example, with a 500 ms interval, a frame saved at
        // 1,000,000 µs sets the next due time to 1,500,000 µs.
        nextTimeUs = timestamp + frameIntervalMs * 1000L;
    }

    @Override
    public void onError(Exception e) {
        // Errors are only logged, and onComplete does nothing.
        Log.e("MediaUtils", "extractFramesToDir error", e);
    }

    @Override
    public void onComplete() {
    }
}
