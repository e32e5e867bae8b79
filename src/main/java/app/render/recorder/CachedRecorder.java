/*
 * Plays the sink in real time while a single worker thread renders frames ahead into a queue of at
 * most two. A handler message repeating every 16 ms works out the current time from the clock
 * minus time spent paused. It then takes frames from the producer until one covers that time and
 * gives that frame to the callback. A frame with timestamp -1 stops playback as completed. Pause
 * stops the ticks, and resume restarts both the ticks and the worker from currentTime. seek aligns
 * the time to a frame boundary and either restarts the worker or, when paused, renders directly on
 * the calling thread.
 */
package app.render.recorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import util.common.Logger;
import util.common.WeakHandler;
import util.error.ErrorReporter;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class CachedRecorder extends TimedFrameRecorder implements WeakHandler.MessageListener {

    public Handler handler;
    /**
     * Milliseconds spent paused since start or the last seek, subtracted from the clock on each
     * tick.
     */
    public int pausedDuration;
    /**
     * Clock reading at which media time 0 would have played; seek sets it to now minus
     * currentTime.
     */
    public long startTime;
    public long pauseStartTime;
    public FrameProducer producer;
    public boolean paused;
    public boolean stopped;
    /**
     * Counts ticks; used only in the log message written at the end.
     */
    public int frameCount;

    public CachedRecorder(Bitmap bitmap, int fps, int durationMs) {
        super(bitmap, fps, durationMs);
        handler = new WeakHandler<>(this);
    }

    @Override
    public void onStart() {
        stopped = false;
        paused = false;
        pausedDuration = 0;
        try {
            if (listener != null) listener.onStart();
            startTime = SystemClock.elapsedRealtime();
            producer = new FrameProducer(this);
            // Starts the worker at time 0, then blocks until its first frame is queued, so a
            // picture is shown at once. The bitmap is null when that first item is the end marker.
            producer.startTask(0);
            Frame frame = producer.takeFrame();
            if (frame.bitmap != null) {
                deliverFrame(frame.bitmap, 0);
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e);
        }
        handler.sendEmptyMessageDelayed(0, 16); // first frame after 16 ms
    }

    @Override
    public void release() {
        // The worker is cancelled before the sink is released, so it is not rendering through the
        // sink while its effects are finished and cleared.
        if (producer != null) {
            producer.cancelTask();
            producer = null;
        }
        super.release();
    }

    @Override
    public void pause() {
        if (stopped) {
            Log.e("CachedMockRecorder", "pause should not be called after stop!");
        }

        if (!paused) {
            paused = true;
            pauseStartTime = SystemClock.elapsedRealtime();
            // Removing the pending tick halts playback. The worker keeps rendering until it blocks
            // on the full two-slot queue.
            handler.removeMessages(0);
        }
    }

    @Override
    public void resume() {
        if (stopped) {
            Log.e("CachedMockRecorder", "resume should not be called after stop!");
        }

        if (paused) {
            paused = false;
            // For example, paused at 10000 and resumed at 12500 adds 2500, so the computed time
            // continues from where it stopped.
            pausedDuration += (SystemClock.elapsedRealtime() - pauseStartTime);
            handler.sendEmptyMessageDelayed(0, 16); // first frame after 16 ms
            // Restarting the worker discards the queued frames, because they may predate the
            // pause. This needs a producer, so it only works after start and before stop.
            producer.startTask(currentTime);
        }
    }

    @Override
    public void stop(boolean completed) {
        super.stop(completed);
        // The flag makes stop run its cleanup and onComplete only once.
        if (!stopped) {
            stopped = true;
            handler.removeMessages(0);
            if (producer != null) {
                producer.cancelTask();
                producer = null;
            }

            if (completed && listener != null)
                listener.onComplete(true);
        }
    }

    @Override
    public boolean pushFrame(int timeMs) {
        return sink == null ? true : sink.seek(timeMs, frameIntervalMs);
    }

    @Override
    public int seek(int timeMs) {
        if (stopped) {
            Log.e("CachedMockRecorder", "seek should not be called after stop!");
        }
        // Snaps the time down to a frame start. For example, with a 33 ms interval, 1000 gives
        // index 30 and 990.
        int frameIndex = timeMs / frameIntervalMs;
        int alignedTime = frameIndex * frameIntervalMs;
        currentTime = alignedTime; // align to frame
        pausedDuration = 0;
        // The pause start is set to now because pausedDuration was just cleared, so a later resume
        // counts only the pause after this seek.
        pauseStartTime = SystemClock.elapsedRealtime();
        // For example, seeking to 990 at clock 20000 gives startTime 19010, so the next tick
        // computes about 990 plus the elapsed time.
        startTime = SystemClock.elapsedRealtime() - currentTime;
        if (paused) {
            try {
                // While paused, the worker is stopped first (resume starts it again), then this
                // thread renders and shows the frame unless the time is past the end.
                if (producer != null) {
                    producer.cancelTask();
                }
                // renderFrame returns true past the end, and in that case nothing is delivered.
                if (!renderFrame(currentTime)) {
                    deliverFrame(getBitmap(), currentTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // While playing, the worker restarts at the aligned time and the ticks then read from
            // its new queue. This requires a producer to exist.
            producer.startTask(currentTime);
        }
        return alignedTime;
    }

    @Override
    public void notifyFrame(int currentTime, int sinkDuration) {
        if (listener != null) listener.onProgress(currentTime, sinkDuration);
    }

    /**
     * Gives the bitmap to the callback, then reports progress against the duration stored at
     * start.
     */
    private void deliverFrame(Bitmap bitmap, int currentTime) {
        if (callback != null) callback.onFrame(bitmap);
        notifyFrame(currentTime, sinkDuration);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The next tick is queued first, so stop or the error path can remove it again.
                frameCount++;
                handler.sendEmptyMessageDelayed(0, 16);
                // For example, with startTime 5000, a clock of 9000 and 1000 ms paused, the
                // current time is 3000.
                currentTime = (int) (SystemClock.elapsedRealtime() - pausedDuration - startTime);
                // take cached frames until one covers the current time or the end marker comes
                try {
                    while (true) {
                        // currentFrame is null right after startTask, which sends the loop
                        // straight to takeFrame.
                        Frame frame = producer.getCurrentFrame();
                        if (frame != null && frame.timestamp == -1) {
                            Logger.info("CachedMockRecorder handleMessage stop, frameCount %d", frameCount);
                            stop(true);
                            return;
                        }
                        // Frames that end before the current time are skipped. Example with a 33
                        // ms interval and time 50: frame 0 ends at 33, so the next frame is taken;
                        // frame 33 ends at 66 and holds 50, so it is delivered. A frame ending
                        // exactly at the time, or starting after it, is kept without being
                        // delivered until a later tick.
                        if (frame != null && frame.timestamp + frame.duration >= currentTime) {
                            if (frame.timestamp <= currentTime && frame.timestamp + frame.duration > currentTime) {
                                deliverFrame(frame.bitmap, currentTime);
                            }
                            return;
                        }
                        // Blocks until the worker has queued another frame; the frame it replaces
                        // may go to the recycle list.
                        producer.takeFrame();
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e);
                    // Failure path: ticking ends, stopped is set and onComplete(false) is
                    // reported.
                    super.stop(false);
                    stopped = true;
                    handler.removeMessages(0);
                    if (listener != null) listener.onComplete(false);
                }
                break;
        }
    }

    // a timestamp of -1 marks the end of the frame stream
    static class Frame {
        /**
         * Null only in the end marker.
         */
        public Bitmap bitmap;
        public long timestamp;
        /**
         * Milliseconds the frame covers, starting at timestamp.
         */
        public int duration;

        public Frame(Bitmap bitmap, long timestamp, int duration) {
            this.bitmap = bitmap;
            this.timestamp = timestamp;
            this.duration = duration;
        }
    }

    /**
     * Runs one FrameTask at a time on its own thread. currentFrame is the frame the handler took
     * most recently. recycledFrames is shared between the worker and the handler side, so every
     * access to it synchronizes on the list.
     */
    class FrameProducer {
        public ExecutorService executor;
        public FrameTask task;
        /**
         * Holds at most two spare frames, because takeFrame checks the size before adding.
         */
        public final LinkedList<Frame> recycledFrames;
        public CachedRecorder recorder;
        public Canvas canvas;
        public Paint paint;
        public Frame currentFrame;

        class FrameTask implements Runnable {
            /**
             * Time of the next frame to render, advanced by one frame interval after each queued
             * frame.
             */
            public int nextTimeMs;
            public LinkedBlockingQueue<Frame> frameQueue;
            public volatile boolean cancelled;
            public final Semaphore finished;
            public FrameProducer producer;

            public FrameTask(FrameProducer producer, int timeMs) {
                // A capacity of two limits lookahead: put blocks while two frames are waiting.
                frameQueue = new LinkedBlockingQueue<>(2);
                this.producer = producer;
                nextTimeMs = timeMs;
                // Starts with no permits and gets one when run exits, which cancel waits for.
                finished = new Semaphore(0);
            }

            private void putEndMarker() {
                try {
                    // Can block while the queue is full.
                    frameQueue.put(new Frame(null, -1, -1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            /**
             * Sets the flag, then clears the queue so a worker blocked in put can continue and see
             * the flag. It then waits for run to return, so the caller blocks until the current
             * render ends.
             */
            public void cancel() {
                cancelled = true;
                frameQueue.clear();
                try {
                    finished.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void run() {
                Frame frame;
                while (!cancelled) {

                    // true from renderFrame means the time is past the end, so an end marker is
                    // queued and the loop exits.
                    if (!producer.recorder.renderFrame(nextTimeMs)) {
                        synchronized (producer.recycledFrames) {
                            if (producer.recycledFrames.size() > 0) {
                                // Each queued frame needs its own pixels because the shared bitmap
                                // is overwritten by the next render. A recycled bitmap is drawn
                                // over when one is available; otherwise a mutable ARGB_8888 copy
                                // is made.
                                frame = producer.recycledFrames.remove(0);
                            } else {
                                frame = null;
                            }
                        }
                        Bitmap bitmap = producer.recorder.getBitmap();
                        if (frame != null) {
                            producer.canvas.setBitmap(frame.bitmap);
                            producer.canvas.drawBitmap(bitmap, 0, 0, producer.paint);
                            producer.canvas.setBitmap(null);
                            frame.timestamp = nextTimeMs;
                            frame.duration = frameIntervalOf(producer.recorder);
                        } else {
                            frame = new Frame(bitmap.copy(Bitmap.Config.ARGB_8888, true), nextTimeMs, frameDurationOf(producer.recorder));
                        }
                        try {
                            frameQueue.put(frame);
                            // The time advances only after a successful put, so with 33 ms the
                            // frames are 0, 33, 66 and so on.
                            nextTimeMs += frameStepOf(producer.recorder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            putEndMarker();
                        }
                    } else {
                        putEndMarker();
                        break;
                    }
                }
                // Released on every exit from the loop, including after cancellation.
                finished.release();
            }
        }

        public FrameProducer(CachedRecorder recorder) {
            // One thread, so a new task only renders after the previous one, already cancelled and
            // waited on, has returned.
            executor = Executors.newSingleThreadExecutor();
            recycledFrames = new LinkedList<>();
            this.recorder = recorder;
            canvas = new Canvas();
            paint = new Paint();
        }

        public void startTask(int startMs) {
            if (task != null) {
                task.cancel();
            }
            // Cleared so the handler takes from the new queue instead of showing a frame from
            // before the restart.
            currentFrame = null;
            task = new FrameTask(this, startMs);
            executor.submit(task);
        }

        public Frame takeFrame() {
            Frame frame;
            try {
                frame = task.frameQueue.take();
                synchronized (recycledFrames) {
                    // The previous frame is recycled only if it has a bitmap, which rules out the
                    // end marker, and fewer than two frames are stored.
                    if (currentFrame != null && currentFrame.bitmap != null && recycledFrames.size() < 2) {
                        recycledFrames.add(currentFrame);
                    }
                }
                currentFrame = frame;
                return currentFrame;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached only when the take is interrupted.
            return null;
        }

        public void cancelTask() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        public Frame getCurrentFrame() {
            return currentFrame;
        }
    }

    /**
     * The frame duration, the duration given to recycled frames and the time step all equal the
     * frame interval, so frames follow each other with no gaps or overlaps.
     */
    public static int frameIntervalOf(CachedRecorder recorder) {
        return recorder.frameIntervalMs;
    }

    public static int frameDurationOf(CachedRecorder recorder) {
        return recorder.frameIntervalMs;
    }

    public static int frameStepOf(CachedRecorder recorder) {
        return recorder.frameIntervalMs;
    }

}
