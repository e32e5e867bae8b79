/*
 * Turns a list of video clips into JPEG frame files on background threads. startProcessing starts
 * one worker running VideoPrepareTask, which decodes the frames and puts each SavedFrame on a
 * bounded save queue. It also starts save threads that write each frame as a JPEG at quality 90
 * and return the SavedFrame to a small pool for reuse. Progress, completion and errors are posted
 * to the main looper as notifier runnables that check the cancelled flag. Completion and error
 * both cancel the processor first, so once one of them runs, the later ones report nothing.
 */
package media.frame.processing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import app.media.frames.MediaUtils;

import app.video.effect.FrameInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class VideoFrameProcessor {

    public static class Clip {
        public final String path;
        public final double startSeconds;
        public final double durationSeconds;

        public Clip(String path, double startSeconds, double durationSeconds) {
            this.path = path;
            this.startSeconds = startSeconds;
            this.durationSeconds = durationSeconds;
        }
    }

    static class SavedFrame {
        public Bitmap bitmap;
        public String path;

        public SavedFrame(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }
    }

    /**
     * startProcessing appends to this list rather than replacing it.
     */
    public List<Clip> clips = new ArrayList<>();
    /**
     * One FrameInfo per frame, added by the worker in decode order; its size is the frame count
     * given to onCompleted.
     */
    public List<FrameInfo> outputClips = new ArrayList<>();

    public LinkedBlockingDeque<SavedFrame> saveQueue;
    /**
     * Pool of SavedFrame objects whose bitmaps the worker reuses, guarded by its own monitor and
     * capped at queueCapacity.
     */
    public final LinkedList<SavedFrame> savedFrames = new LinkedList<>();
    public Listener listener;
    public int width, height;
    /**
     * All these times are in microseconds: totalDuration is the sum over the clips, baseTime is
     * the start of the current clip on the output timeline, and frameTime is the end of its last
     * frame.
     */
    public long totalDuration;
    public double progress;
    public long baseTime, frameTime;
    public volatile boolean cancelled;
    /**
     * Set by the worker's extractor callback or by the save threads, and read by the worker once
     * decoding ends.
     */
    public volatile Exception error;
    public int queueCapacity;
    public Paint paint;
    public Matrix matrix;
    public Canvas canvas;
    public List<Thread> saveThreads;
    public Thread workerThread;
    public Handler mainHandler;

    public VideoFrameProcessor() {
        paint = new Paint();
        canvas = new Canvas();
        saveThreads = new ArrayList<>();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        matrix = new Matrix();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static int getQueueCapacity(VideoFrameProcessor self) {
        return self.queueCapacity;
    }

    public static int getWidth(VideoFrameProcessor self) {
        return self.width;
    }

    public static int getHeight(VideoFrameProcessor self) {
        return self.height;
    }

    public static int setWidth(VideoFrameProcessor self, int width) {
        self.width = width;
        return width;
    }

    public static int setHeight(VideoFrameProcessor self, int height) {
        self.height = height;
        return height;
    }

    public static double getProgress(VideoFrameProcessor self) {
        return self.progress;
    }

    public static void notifyProgress(VideoFrameProcessor self) {
        self.dispatchProgress();
    }

    public static void reportError(VideoFrameProcessor self, Exception ex) {
        self.dispatchError(ex);
    }

    public static void notifyCompleted(VideoFrameProcessor self) {
        self.dispatchCompleted();
    }

    private void dispatchProgress() {
        if(!cancelled) {
            // For example, baseTime 5,000,000 plus frameTime 50,000 out of 10,000,000 gives 0.505.
            // If 0.5 was last reported, the change of 0.005 is not enough, so no update is posted.
            double currentProgress = (frameTime + baseTime) / (double) totalDuration;
            if (currentProgress - progress > 0.01) {
                progress = currentProgress;
                // ProgressNotifier reads the progress field when it runs, so it reports the latest
                // value, not the one at posting time.
                mainHandler.post(new ProgressNotifier(this));
            }
        }
    }

    private void dispatchCompleted() {
        if(!cancelled) {
            mainHandler.post(new CompletionNotifier(this));
        }
    }

    private void dispatchError(Exception ex) {
        if(!cancelled) {
            mainHandler.post(new ErrorNotifier(this, ex));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Acts only while a worker exists. The interrupts wake threads blocked in takeFirst or putLast
     * so they can see cancelled and stop.
     */
    public void cancel() {
        if(workerThread != null){
            cancelled = true;

            workerThread.interrupt();
            for (Thread saveThread : saveThreads) {
                saveThread.interrupt();
            }

            workerThread = null;
            saveThreads.clear();
        }
    }

    public void startProcessing(List<Clip> clips, String outputDir, int queueCapacity, int saveThreadCount) {
        // The save queue bound and the pool cap are both saveThreadCount + 1; for example, 3 save
        // threads allow 4 queued frames.
        this.saveQueue = new LinkedBlockingDeque<>(saveThreadCount + 1);
        this.queueCapacity = saveThreadCount + 1;

        this.clips.addAll(clips);
        this.workerThread = new Thread(new VideoPrepareTask(this, outputDir), "frame-thread");
        this.workerThread.start();

        for (int i = 0; i < saveThreadCount; i++) {
            Thread saveThread = new Thread(new SaveWorker(this), "save-thread" + i);
            saveThreads.add(saveThread);
            saveThread.start();
        }
    }

    public interface Listener {
        void onProgress(double progress);
        /**
         * frameCount is the number of entries in clips.
         */
        void onCompleted(int width, int height, long frameCount, List<FrameInfo> clips);
        void onError(Exception ex);
    }

    class ProgressNotifier implements Runnable {
        public VideoFrameProcessor self;

        public ProgressNotifier(VideoFrameProcessor self) {
            this.self = self;
        }

        @Override
        public void run() {
            if(!self.cancelled && self.listener != null) {
                self.listener.onProgress(VideoFrameProcessor.getProgress(self));
            }
        }
    }


    class CompletionNotifier implements Runnable {
        public VideoFrameProcessor self;

        public CompletionNotifier(VideoFrameProcessor self) {
            this.self = self;
        }

        @Override
        public void run() {
            if(self.cancelled){ return; }
            self.cancel();
            if(self.listener != null) {
                int width = VideoFrameProcessor.getWidth(self);
                int height = VideoFrameProcessor.getHeight(self);
                self.listener.onCompleted(width, height, self.outputClips.size(), self.outputClips);
            }
        }
    }

    class SaveWorker implements Runnable {
        public VideoFrameProcessor self;

        public SaveWorker(VideoFrameProcessor self) {
            this.self = self;
        }

        @Override
        public void run() {
            // A failed write is kept as the error, and the frame still returns to the pool. An
            // interrupt just loops back to check cancelled.
            while (!self.cancelled) {
                try {
                    // Blocks until a frame arrives or the thread is interrupted.
                    SavedFrame savedFrame = self.saveQueue.takeFirst();
                    try {
                        MediaUtils.saveBitmap(savedFrame.bitmap, savedFrame.path, Bitmap.CompressFormat.JPEG, 90);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        self.error = new RuntimeException(ex);
                    }
                    synchronized (self.savedFrames) {
                        // A frame goes back to the pool only while the pool is below capacity;
                        // otherwise the object is not kept.
                        if (self.savedFrames.size() < VideoFrameProcessor.getQueueCapacity(self)) {
                            self.savedFrames.add(savedFrame);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    self.error = e;
                }
            }
        }
    }
}
