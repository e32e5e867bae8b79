/*
 * Decodes frames from one video file over a time range on its own thread. Each frame is rotated,
 * flipped and scaled to the set width and height, then pushed as a FrameItem onto a bounded
 * blocking deque for a consumer. The inner FrameCallback writes the last frame's timestamp,
 * duration and the running time offset into this thread's fields, so that a looped pass continues
 * the timeline after the previous one. Consumers hand bitmaps back through recycleBitmap so they
 * can be reused as transform targets. When not looping, the thread keeps offering the end marker
 * until stopExtraction is called.
 */
package media.frame.processing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

import app.media.frames.BaseFrameExtractor;
import app.media.frames.MediaUtils;

import util.common.Logger;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingDeque;

public class FrameExtractThread extends Thread{
    public String path;
    public int width;
    public int height;
    public boolean loop;
    public int frameStep;
    public int rotation;
    public boolean flipHorizontal, flipVertical;
    public final boolean keepAspect;
    /**
     * Item with a null bitmap and timeUs of Long.MAX_VALUE, created by onComplete or onError, that
     * marks the end of the frames.
     */
    public FrameItem endMarker;
    /**
     * Set by stopExtraction from another thread and read by both the run loop and the callback,
     * hence volatile.
     */
    public volatile boolean stopped;
    public Paint paint;
    public Canvas canvas;
    public Matrix matrix;


    public static class FrameItem{
        public final Bitmap bitmap;
        public final long timeUs;
        public final long durationUs;
        public FrameItem(Bitmap bitmap, long timeUs, long durationUs) {
            this.bitmap = bitmap;
            this.timeUs = timeUs;
            this.durationUs = durationUs;
        }
    }
    public LinkedBlockingDeque<FrameItem> frameQueue;
    /**
     * Holds at most two returned bitmaps and is guarded by its own monitor, because consumers
     * recycle from their own thread while the callback polls.
     */
    public final LinkedList<Bitmap> bitmapPool;
    /**
     * Allocated from the first transformed frame's size and reused for every later frame.
     */
    public int[] pixelBuffer;
    public boolean copyPixels;
    /**
     * Microseconds added to each frame's timestamp; onComplete grows it by the end time of the
     * last frame of each pass.
     */
    public long timeOffset;
    public long frameTimestamp, frameDuration;
    public double startTime, endTime;
    public volatile Exception error;

    public FrameExtractThread(String path, int width, int height, int queueCapacity, boolean loop, boolean copyPixels, int frameStep) {
        // Delegates with startTime and endTime of -1, no extra rotation, no flips and aspect kept.
        this(path, width, height, queueCapacity, loop, copyPixels, frameStep, -1, -1, 0, false, false, true);
    }

    public FrameExtractThread(String path, int width, int height, int queueCapacity, boolean loop, boolean copyPixels, int frameStep,
                              double startTime, double endTime, int rotation, boolean flipHorizontal, boolean flipVertical, boolean keepAspect) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.loop = loop;
        this.copyPixels = copyPixels;
        this.frameStep = frameStep;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.keepAspect = keepAspect;

        // The capacity bounds how far decoding can run ahead, because putLast blocks the
        // extraction thread while the deque is full.
        frameQueue = new LinkedBlockingDeque<>(queueCapacity);
        bitmapPool = new LinkedList<>();

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas = new Canvas();
        matrix = new Matrix();
    }

    public void stopExtraction() {
        stopped = true;
        // Clearing the deque frees a producer blocked in putLast so it can see the stopped flag.
        frameQueue.clear();
    }

    public Exception getError() {
        return error;
    }

    public LinkedBlockingDeque<FrameItem> getFrameQueue() {
        return frameQueue;
    }

    /**
     * Null is ignored, and once two bitmaps are pooled any further ones are simply not kept.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (bitmapPool) {
                if (bitmapPool.size() < 2) {
                    bitmapPool.add(bitmap);
                }
            }
        }
    }

    /**
     * Static accessors let the inner callback reach the pool and the aspect flag.
     */
    public static Bitmap getPooledBitmap(FrameExtractThread self) {
        return self.pollPooledBitmap();
    }

    public static boolean isKeepAspect(FrameExtractThread self) {
        return self.keepAspect;
    }


    /**
     * Returns null when the pool is empty, in which case transformBitmap receives no target
     * bitmap.
     */
    private Bitmap pollPooledBitmap() {
        synchronized (bitmapPool) {
            return bitmapPool.size() == 0 ? null : bitmapPool.remove();
        }
    }

    @Override
    public void run() {
        // Each pass creates a fresh extractor over the same range. With loop set, passes repeat
        // until stopped; otherwise one pass runs.
        while (!stopped) {
            BaseFrameExtractor frameExtractor = new FrameExtractor(path);
            frameExtractor.setListener(new FrameCallback(this));
            frameExtractor.extractRangeWithStep(startTime, endTime, frameStep);
            if (!loop) {
                break;
            }
        }

        // Without looping, the end marker is put again every millisecond until stopExtraction sets
        // stopped, so this thread ends only after the consumer stops it.
        while (!loop && !stopped) {
            try {
                frameQueue.putLast(endMarker);
                Thread.sleep(1);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        Logger.info("GifFrameWrapper end of run");
    }

    class FrameCallback implements FrameExtractor.FrameListener {
        public FrameExtractThread owner;

        public FrameCallback(FrameExtractThread owner) {
            this.owner = owner;
        }

        @Override
        public void onFrame(long frameIndex, Bitmap bitmap, long timestamp, long duration, int rotation, long videoDuration) {
            Log.e("C4759c", "onFrameExtracting() call ");
            if (stopped) { return; }

            FrameExtractThread self = owner;
            self.frameTimestamp = timestamp;
            self.frameDuration = duration;
            // Adds the stream's rotation to the configured one, wrapping at 360; for example, 270
            // + 180 gives 90.
            rotation = (self.rotation + rotation) % 360;

            Bitmap pooledBitmap = FrameExtractThread.getPooledBitmap(self);
            Bitmap transformed = MediaUtils.transformBitmap(bitmap, rotation, self.flipHorizontal, self.flipVertical,
              self.width, self.height, false, self.paint, self.canvas, self.matrix, pooledBitmap, true, FrameExtractThread.isKeepAspect(self));

            int width = transformed.getWidth();
            int height = transformed.getHeight();
            if (pixelBuffer == null) {
                pixelBuffer = new int[width * height];
            }
            // Reads the pixels out into the shared buffer and writes them back into the same
            // bitmap.
            if (copyPixels) {
                transformed.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
                transformed.setPixels(pixelBuffer, 0, width, 0, 0, width, height);
            }

            // putLast blocks while the deque is full. If it is interrupted, the frame is dropped
            // and only the stack trace is printed.
            try {
                // put bitmap => frameQueue
                frameQueue.putLast(new FrameItem(transformed, timeOffset + timestamp, duration));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            Log.e("C4759c", "onFrameExtractingCompleted() call ");
            Logger.info("onFrameExtractingCompleted");

            FrameExtractThread self = owner;
            // Moves the offset to the end of the last frame. For example, a last frame at
            // 9,900,000 µs lasting 100,000 µs adds 10,000,000 µs, so the next looped pass follows
            // on.
            self.timeOffset += (self.frameTimestamp + self.frameDuration);
            self.endMarker = new FrameItem(null, Long.MAX_VALUE, 0);
        }

        @Override
        public void onError(Exception ex) {
            Log.e("C4759c", "onFrameExtractingError() call ");
            // Stored in a volatile field so getError can read it from another thread.
            error = ex;

            FrameExtractThread self = owner;
            self.endMarker = new FrameItem(null, Long.MAX_VALUE, 0);
            // offerLast returns at once, so when the deque is full the marker is not added here.
            self.frameQueue.offerLast(self.endMarker);
        }
    }
}
