/*
 * Base for recorders that draw timed frames into one shared bitmap and pass each time to a
 * FrameSink. renderFrame clears the bitmap to the background colour, then pushFrame asks the sink
 * to seek to that time. The returned boolean is the sink's end signal, and it is also true when no
 * sink is set. start refuses to run twice while recording, resets the sink, stores its total
 * duration in sinkDuration and then calls the subclass's onStart. release releases the sink and
 * drops it.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import media.frame.processing.ProgressListener;
import util.common.Logger;

public abstract class FrameRecorder {
    public Canvas canvas;
    public Bitmap bitmap;

    public ProgressListener listener;
    public FrameSink sink;
    public int fps;
    public int width;
    public int height;
    public int durationMs;
    public int currentTime;
    public int frameIntervalMs;
    public boolean recording;
    public int backgroundColor = 0xFF000000;
    public int sinkDuration;

    public FrameRecorder(Bitmap bitmap, int fps, int durationMs) {
        this.bitmap = bitmap;
        this.fps = fps;
        this.durationMs = durationMs;
        // Integer division: 30 fps gives 33 ms, and 0 fps throws ArithmeticException.
        this.frameIntervalMs = 1000 / fps;

        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        canvas = new Canvas();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void fillBackground() {
        // The canvas holds the bitmap only for this fill and is detached afterwards.
        canvas.setBitmap(bitmap);
        canvas.drawColor(backgroundColor);
        canvas.setBitmap(null);
    }

    public boolean pushFrame(int timeMs) {
        // Returns true when no sink is set, so callers treat playback as finished.
        return sink == null ? true : sink.seek(timeMs, frameIntervalMs);
    }

    public FrameSink getSink() {
        return sink;
    }

    public abstract void notifyFrame(int currentTime, int sinkDuration);

    public boolean renderFrame(int timeMs) {
        fillBackground();
        return pushFrame(timeMs);
    }

    public boolean isRecording() {
        return recording;
    }
    
    public void start() {
        // Calling start again while recording throws. A sink must be set, because it is reset
        // here.
        if (recording) throw new IllegalStateException();
        recording = true;
        currentTime = 0;
        sink.reset();
        // Stored once per start, so effects added later are not counted until the next start.
        sinkDuration = sink.getDuration();
        onStart();
    }

    public abstract void onStart();

    public void stop(boolean completed) {
        if (recording) {
            recording = false;
        }
    }

    public void release(){
        Log.e("C4674d","mo3637b() FrameRecorder release");
        Logger.info("FrameRecorder release");
        // The null check makes a second release do nothing, because the first one clears the sink.
        if (sink != null) {
            sink.release();
            sink = null;
        }
    }

    public void setSink(FrameSink sink) {
        this.sink = sink;
    }
}
