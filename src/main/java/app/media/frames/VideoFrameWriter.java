/*
 * Encodes extracted frames into a video at outputPath, sharing an ExtractionState with
 * splitVideoWithProgress. Each onFrame reports throttled progress and fits the frame into a
 * maxSize square with even sides. On the first frame it creates the encoder from that frame's
 * size; it then draws the frame into the encoder's canvas and writes it with its time and
 * duration. Exceptions are stored in state.error instead of being thrown. onError stops the
 * encoder, and onComplete, which expects an encoder created by an earlier frame, ends the stream
 * and stops it.
 */
package app.media.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

import app.media.frames.MediaUtils.ExtractionState;
import video.FrameToMp4Writer;
import video.SurfaceFrameWriter;

/**
 * 视频帧提取时使用的，视频帧写入编码器。
 */
public final class VideoFrameWriter implements FrameExtractor.FrameListener
{

    public final ExtractionState    state;
    public final ProgressListener   progressListener;
    public final boolean            scaleProgress;
    public final int                maxSize;
    public final String             outputPath;
    public final Paint              paint;

    public VideoFrameWriter(
            ExtractionState state,
            ProgressListener progressListener,
            boolean scaleProgress,
            int maxSize,
            String outputPath,
            Paint paint) {
        this.state = state;
        this.progressListener = progressListener;
        this.scaleProgress = scaleProgress;
        this.maxSize = maxSize;
        this.outputPath = outputPath;
        this.paint = paint;
    }

    @Override
    public void onFrame(long frameIndex, Bitmap frame, long time, long frameDuration, int rotation, long videoDuration) {
        if (state.error != null) {
            // 出错之后就不要再向里面写入东西了。
            return;
        }

        if (progressListener != null) {
            double progress = (double) time / (double) videoDuration;
            // Progress is reported when it passes 0.99999 or has grown by more than 0.01 since the
            // last report; without scaleProgress the value is multiplied by 0.95. Example: time
            // 3000 of 10000 gives 0.3, reported as 0.285.
            if (progress > 0.99999 || progress - state.lastProgress > 0.01) {
                state.lastProgress = progress;
                if (!scaleProgress) {
                    progress = progress * 0.95;
                }

                progressListener.onProgress(progress);
            }
        }

        try {
            Bitmap frameFit = MediaUtils.resizeBitmapEven(frame, rotation, maxSize, maxSize, true);
            // The encoder size is fixed by the first frame; later frames of another size are still
            // drawn at 0,0 onto its canvas.
            if (state.encoder == null) {
                int w = frameFit.getWidth();
                int h = frameFit.getHeight();
                if (state.useHardwareEncoder()) {
                    state.encoder = new SurfaceFrameWriter(outputPath, w, h, w * h * 4, 12);
                } else {
                    state.encoder = new FrameToMp4Writer(outputPath, w, h, 0, 30);
                }
            }

            Canvas canvas = state.encoder.lockCanvas();
            canvas.drawBitmap(frameFit, 0, 0, paint);
            state.encoder.postCanvas(canvas);
            state.encoder.writeFrame(time, (int) frameDuration);
        } catch (Exception exception) {
            state.error = exception;
        }
    }

    @Override
    public void onError(Exception error) {
        if (state.encoder != null) {
            state.encoder.stop();
        }
        state.error = error;
    }

    @Override
    public void onComplete() {
        state.encoder.signalEndOfStream();
        state.encoder.stop();
    }

}
