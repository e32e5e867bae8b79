/*
 * Feeds canvas drawings into a VideoEncoderCore through its input surface. Each frame is drawn on
 * a locked canvas and posted to the surface, then writeFrame queues its timestamp and drains ready
 * output. The constructor takes bitrate before frameRate, the reverse of FrameToMp4Writer.
 */
package video;

import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

public class SurfaceFrameWriter implements FrameWriter {
    public VideoEncoderCore encoder;
    public Surface surface;

    public SurfaceFrameWriter(String path, int width, int height, int bitrate, int frameRate) throws IOException {
        Log.e("C4007b", "C4007b() custructor called str = " + path);
        this.encoder = new VideoEncoderCore(width, height, bitrate, new File(path), frameRate);
        this.surface = this.encoder.getInputSurface();
    }

    @Override
    public void writeFrame(long timestamp, int frame) {
        this.encoder.encodeFrame(timestamp);
    }

    @Override
    public void signalEndOfStream() {
        this.encoder.drainEncoder(true);
    }

    @Override
    public Canvas lockCanvas() {
        // Hardware canvases need API 23. On older devices, or if locking one throws, the software
        // lockCanvas(null) covers the whole surface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return this.surface.lockHardwareCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.surface.lockCanvas(null);
    }

    @Override
    public void postCanvas(Canvas canvas) {
        this.surface.unlockCanvasAndPost(canvas);
    }

    @Override
    public void stop() {
        this.encoder.release();
    }
}
