/*
 * Drawing target plus frame, end-of-stream and release controls that video writers implement.
 */
package video;

import android.graphics.Canvas;

public interface FrameWriter {
    Canvas lockCanvas();

    void postCanvas(Canvas canvas);

    void signalEndOfStream();

    void stop();

    void writeFrame(long timestamp, int frame);
}
