/*
 * Encodes frames drawn onto an input Surface as H.264 and writes them into an MP4 file. The
 * constructor configures and starts the MediaCodec and creates the MediaMuxer, but the muxer
 * starts only when drainEncoder sees the encoder's output format. Callers draw to the surface,
 * call encodeFrame with that frame's timestamp, and end with drainEncoder(true) before release.
 * Timestamps queued by encodeFrame are matched in order to output samples and replace the codec's
 * presentation times.
 */
package video;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoEncoderCore {
    /**
     * Reused for every dequeue; each dequeueOutputBuffer call overwrites it.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public boolean closed = false;
    public MediaCodec encoder;
    public Surface inputSurface;
    public MediaMuxer muxer;
    public boolean muxerStarted;
    /**
     * Zero makes dequeueOutputBuffer return at once instead of waiting.
     */
    public int timeout = 0;
    /**
     * FIFO of caller timestamps: encodeFrame pushes one per frame and each written sample pops
     * one.
     */
    public LinkedList<Long> timestamps = new LinkedList<>();
    public int trackIndex;

    public VideoEncoderCore(int width, int height, int bitrate, File file, int frameRate) throws IOException {
        Log.e("C4009d", "C4009d() cunstructor called");
        Log.e("C4009d", "C4009d() bitrate = " + bitrate);
        Log.e("C4009d", "C4009d() frame-rate = " + frameRate);
        Log.e("C4009d", "C4009d() i-frame-interval = " + 5);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger("color-format", Color.parseColor("#7F000789"));
        format.setInteger("bitrate", bitrate);
        format.setInteger("frame-rate", frameRate);
        // The key frame interval is in seconds, so a sync frame comes about every five seconds of
        // video.
        format.setInteger("i-frame-interval", 5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            format.setLong("repeat-previous-frame-after", 2147483647L);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            format.setInteger("capture-rate", frameRate);
        }
        this.encoder = MediaCodec.createEncoderByType("video/avc");
        this.encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        this.inputSurface = this.encoder.createInputSurface();
        Log.e("C4009d", "media codec start");
        this.encoder.start();
        this.muxer = new MediaMuxer(file.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // -1 marks that no track exists yet; addTrack assigns the real index on the format change.
        this.trackIndex = -1;
        this.muxerStarted = false;
    }

    public Surface getInputSurface() {
        return this.inputSurface;
    }

    public void release() {
        if (this.encoder != null) {
            Log.e("C4009d", "media codec stop");
            this.encoder.stop();
            this.encoder.release();
            this.encoder = null;
        }
        if (this.muxer != null) {
            // MediaMuxer.stop throws if the muxer was never started, so it is stopped only after a
            // format change has started it.
            if (this.muxerStarted) {
                this.muxerStarted = false;
                Log.e("C4009d", "media muxer  stop");
                this.muxer.stop();
            }
            this.muxer.release();
            this.muxer = null;
        }
    }

    public void encodeFrame(long timestamp) {
        this.timestamps.add(Long.valueOf(timestamp));
        drainEncoder(false);
    }

    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            // With surface input, end of stream is signalled through the codec rather than through
            // an input buffer.
            this.encoder.signalEndOfInputStream();
        }
        while (true) {
            int status = this.encoder.dequeueOutputBuffer(this.bufferInfo, (long) this.timeout);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without end of stream, no ready output means return. At end of stream the loop
                // keeps polling until the end-of-stream buffer appears.
                if (!endOfStream) {
                    return;
                }
            } else if (status != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The track must be added and the muxer started exactly once, before any
                    // sample is written.
                    if (this.muxerStarted) {
                        throw new RuntimeException("format changed twice");
                    }
                    MediaFormat outputFormat = this.encoder.getOutputFormat();
                    Log.d("VideoEncoderCore", "encoder output format changed: " + outputFormat);
                    this.trackIndex = this.muxer.addTrack(outputFormat);
                    Log.e("C4009d", "media muxer  start");
                    this.muxer.start();
                    this.muxerStarted = true;
                } else if (status < 0) {
                    Log.w("VideoEncoderCore", "unexpected result from encoder.dequeueOutputBuffer: " + status);
                } else {
                    // Output buffers are fetched fresh for every sample, so
                    // INFO_OUTPUT_BUFFERS_CHANGED needs no handling and is skipped.
                    ByteBuffer byteBuffer = this.encoder.getOutputBuffers()[status];
                    if (byteBuffer == null) {
                        throw new RuntimeException("encoderOutputBuffer " + status + " was null");
                    }
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Codec config data already reached the muxer through the output format,
                        // so its size is zeroed to skip writing it.
                        this.bufferInfo.size = 0;
                    }
                    if (this.bufferInfo.size != 0) {
                        if (this.muxerStarted) {
                            byteBuffer.position(this.bufferInfo.offset);
                            byteBuffer.limit(this.bufferInfo.offset + this.bufferInfo.size);
                            if (this.timestamps.size() > 0) {
                                // Example: encodeFrame(0) then encodeFrame(33333) queue [0,
                                // 33333], so the first written sample gets 0 and the next gets
                                // 33333. When the queue is empty, the codec's own time stays.
                                this.bufferInfo.presentationTimeUs = this.timestamps.pop().longValue();
                            }
                            this.muxer.writeSampleData(this.trackIndex, byteBuffer, this.bufferInfo);
                        } else {
                            throw new RuntimeException("muxer hasn't started");
                        }
                    }
                    // The buffer goes back to the codec whether or not it was written, without
                    // rendering.
                    this.encoder.releaseOutputBuffer(status, false);
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (!endOfStream) {
                            Log.w("VideoEncoderCore", "reached end of stream unexpectedly");
                        }
                        return;
                    }
                }
            }
        }
    }
}
