/*
 * Draws frames onto a bitmap supplied by FrameToMp4Ex and hands it frame numbers for MP4 output.
 * One Canvas is reused: lockCanvas points it at that bitmap, the caller draws, postCanvas detaches
 * it, and writeFrame then passes the frame number on.
 */
package video;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameToMp4Ex;

import java.io.File;

public class FrameToMp4Writer implements FrameWriter {
    public final Canvas canvas = new Canvas();
    public Bitmap bitmap;
    public int bitrate;
    public int frameRate;
    public int height;
    public FrameToMp4Ex muxer;
    public File outputFile;
    public int width;

    public FrameToMp4Writer(String path, int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.outputFile = new File(path);
        this.bitrate = bitrate;
        this.muxer = new FrameToMp4Ex(path, width, height, frameRate);
        this.bitmap = this.muxer.getFrameBitmap();
    }

    @Override
    public void writeFrame(long timestamp, int frame) {
        // The timestamp is ignored; only the frame number reaches the muxer.
        this.muxer.writeFrame2(frame);
    }

    @Override
    public void signalEndOfStream() {
        // -1 in place of a frame number marks the end of the stream.
        this.muxer.writeFrame2(-1);
    }

    @Override
    public Canvas lockCanvas() {
        this.canvas.setBitmap(this.bitmap);
        return this.canvas;
    }

    @Override
    public void postCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @Override
    public void stop() {
        this.muxer.release2();
    }
}
