/*
 * Plays the sink in real time with no lookahead. Every 16 ms tick works out the time from the
 * clock minus time spent paused, renders that time into the shared bitmap on the handler's thread
 * and passes the bitmap to the callback. When rendering reports the end, playback stops as
 * completed; an exception stops it as failed. Pause, resume and seek keep the same clock
 * bookkeeping as the cached recorder, but seek does not align to frame boundaries.
 */
package app.render.recorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import util.common.Logger;
import util.common.WeakHandler;
import util.error.ErrorReporter;

public class MockRecorder extends TimedFrameRecorder implements WeakHandler.MessageListener {

    public int pausedDuration;
    public Handler handler;
    public long startTime;
    public long pauseStartTime;
    public boolean paused;
    public boolean stopped;
    public int frameCount;

    public MockRecorder(Bitmap bitmap, int fps, int durationMs) {
        super(bitmap, fps, durationMs);
        handler = new WeakHandler<>(this);
    }

    /**
     * Passes the shared bitmap itself, which the next render draws over.
     */
    private void deliverCurrentFrame() {
        if(callback != null) {
            callback.onFrame(getBitmap());
        }
    }

    @Override
    public void stop(boolean completed) {
        super.stop(completed);
        Log.e("C4784b", "mo3636a(boolean z) called");
        if (!stopped) {
            // The flag makes the cleanup and onComplete run only once.
            stopped = true;
            handler.removeMessages(0);
            if (completed && listener != null)
                listener.onComplete(true);
        }
    }

    @Override
    public int seek(int timeMs) {
        Log.e("C4784b", " mo3674c(int i) called");
        if(stopped){
            Log.e("MockRecorder", "seek should not be called after stop!");
        }
        // Unlike the cached recorder, the time is used exactly as given and returned unchanged.
        currentTime = timeMs;
        pausedDuration = 0;
        pauseStartTime = SystemClock.elapsedRealtime();
        // For example, seeking to 4000 at clock 20000 gives startTime 16000, and a tick at 20016
        // computes 4016.
        startTime = SystemClock.elapsedRealtime() - currentTime;
        if(paused) {
            try {
                // While paused, the frame is drawn and delivered straight away, and the end signal
                // from renderFrame is not checked. While playing, the next tick picks up the new
                // startTime.
                renderFrame(currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliverCurrentFrame();
        }
        return timeMs;
    }

    @Override
    public void onStart() {
        stopped = false;
        paused = false;
        pausedDuration = 0;
        try {
            if (listener != null) listener.onStart();
            startTime = SystemClock.elapsedRealtime();
            // Renders at currentTime, which start has just set to 0.
            renderFrame(currentTime);
        } catch (Exception e) {
            ErrorReporter.reportError(e);
        }
        // Delivered even when the render above threw.
        deliverCurrentFrame();
        handler.sendEmptyMessageDelayed(0, 16); // first frame after 16 ms
    }

    @Override
    public void pause() {
        if(stopped){
            Log.e("MockRecorder", "pause should not be called after stop!");
        }
        if(!paused) {
            paused = true;
            // Stored so resume can add the length of the pause to pausedDuration.
            pauseStartTime = SystemClock.elapsedRealtime();
            handler.removeMessages(0);
        }
    }

    @Override
    public void resume() {
        Log.e("C4784b", " mo3676j() called");
        if(stopped){
            Log.e("MockRecorder", "resume should not be called after stop!");
        }
        if(paused) {
            paused = false;
            // For example, a pause from 10000 to 12500 adds 2500 to pausedDuration.
            pausedDuration += (SystemClock.elapsedRealtime() - pauseStartTime);
            handler.sendEmptyMessageDelayed(0, 16); // first frame after 16 ms
        }
    }

    @Override
    public void notifyFrame(int currentTime, int sinkDuration) {
        if(listener != null) listener.onProgress(currentTime, sinkDuration);
    }

    @Override
    public void onMessage(Message msg) {
        switch(msg.what){
            case 0:
                // The next tick is queued before rendering, so the removeMessages in stop or in
                // the error path cancels it.
                handler.sendEmptyMessageDelayed(0, 16);
                currentTime = (int) (SystemClock.elapsedRealtime() - pausedDuration - startTime);
                try {
                    frameCount++;
                    if(renderFrame(currentTime)) {
                        Logger.info("MockRecorder handleMessage stop, frameCount %d", frameCount);
                        stop(true);
                    }
                    // stop(true) has set stopped, so the frame rendered past the end is not
                    // delivered.
                    if(!stopped)
                        deliverCurrentFrame();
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

}
