/*
 * Adds pause, resume and seek controls and a callback for rendered bitmaps to the recorder base.
 * It also makes every pushFrame report progress before passing the time to the sink. The default
 * notifyFrame and onStart do nothing.
 */
package app.render.recorder;

import android.graphics.Bitmap;

import app.render.FrameRecorder;

public abstract class TimedFrameRecorder extends FrameRecorder {

    public FrameCallback callback;

    public interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }

    public TimedFrameRecorder(Bitmap bitmap, int fps, int durationMs) {
        super(bitmap, fps, durationMs);
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public abstract void pause();

    public abstract void resume();

    @Override
    public boolean pushFrame(int timeMs) {
        // Progress is reported even for a time past the end.
        notifyFrame(timeMs, sinkDuration);
        return sink == null ? true : sink.seek(timeMs, frameIntervalMs);
    }

    public abstract int seek(int timeMs);

    @Override
    public void notifyFrame(int currentTime, int duration) {

    }

    @Override
    public void onStart() {

    }
}
