/*
 * Decodes the first video track of a file with MediaExtractor and MediaCodec into byte buffers,
 * converts the chosen frames into one reused RGB_565 Bitmap, and passes each to the listener with
 * a timestamp, duration and rotation. extractFrames sets up the track and decoder, runs
 * decodeFrames, reports onComplete or onError, then releases both. decodeFrames feeds and drains
 * the codec in one loop. It pairs output buffers with sample-time gaps to get durations, skips
 * frames by step, and stops at end of stream or when the range length has elapsed.
 */
package app.media.frames;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.ColorConverterUtils;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class V18FrameExtractor extends BaseFrameExtractor {
    public static final String TAG = "FrameExtractorV18";
    /**
     * Marks an unset start or sample time; as Long.MIN_VALUE it lets every real timestamp pass the
     * start check.
     */
    public static final long NO_TIMESTAMP = Long.MIN_VALUE;
    public static final boolean DEBUG = false;
    /**
     * Created when first needed and overwritten in place for each emitted frame, so listeners get
     * the same instance every time and must copy it to keep a frame.
     */
    public Bitmap bitmap;
    public int colorFormat;
    public int frameHeight;
    /**
     * With 0 every frame is emitted; with n > 0 each (n+1)-th frame from the start is dropped.
     */
    public int frameStep;
    public int frameWidth;
    public int rotation;
    public double startTime;
    public double endTime;
    public long duration;
    /**
     * Each entry is one sample's time minus the previous sample's. Entries are added as samples
     * are queued and popped as output buffers arrive, in the same order.
     */
    public LinkedList<Long> frameDurations = new LinkedList<>();

    public V18FrameExtractor(String path) {
        super(path);
    }

    @Override
    public void extractFrames(String path, double startTime, double endTime, int frameStep) {
        frameIndex = 0;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameStep = frameStep;
        MediaApi reader = new MediaApi();
        // MediaApi values are used when present; the track format supplies rotation and duration
        // only when this returns null.
        MediaInfo info = reader.readMediaInfo(path);
        if (info != null) {
            this.rotation = info.getRotation();
            this.duration = (long) (info.getVideoDuration() * 1000000.0d);
        }
        MediaCodec decoder = null;
        MediaExtractor extractor = null;
        try {
            File inputFile = new File(path);
            extractor = new MediaExtractor();
            try {
                extractor.setDataSource(inputFile.toString());
                int trackIndex = findVideoTrack(extractor);
                if (trackIndex < 0) {
                    throw new RuntimeException("No video track found in " + inputFile);
                }
                extractor.selectTrack(trackIndex);
                MediaFormat format = extractor.getTrackFormat(trackIndex);
                this.frameWidth = format.getInteger("width");
                this.frameHeight = format.getInteger("height");
                if (info == null) {
                    // The key is present only for rotated videos.
                    this.rotation = format.containsKey("rotation-degrees") ? format.getInteger("rotation-degrees") : 0;
                    this.duration = format.getLong("durationUs");
                }
                // No output surface is given, so decoded frames come back in ByteBuffers for
                // ColorConverterUtils to read.
                decoder = MediaCodec.createDecoderByType(format.getString("mime"));
                decoder.configure(format, /* surface */ null, /* crypto */ null, /* flags */ 0);
                decoder.start();
                decodeFrames(extractor, trackIndex, decoder);
                if (this.listener != null) {
                    this.listener.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.listener != null) {
                    // Any exception here, including the unsupported-color-format one from
                    // decodeFrames, is reported through onError, which is what makes
                    // AutoFrameExtractor fall back.
                    this.listener.onError(e);
                }
            }
            // The decoder and the extractor are released in separate try blocks, so a failing stop
            // still lets the extractor be released.
            if (decoder != null) {
                try {
                    decoder.stop();
                    decoder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                extractor.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onError(e);
            }
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
            }
        } catch (Throwable t) {
            // A Throwable that is not an Exception is logged and cleanup runs, but the listener is
            // not told.
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            t.printStackTrace();
        }
    }

    /**
     * Passes the current frameIndex and then increments it, so indexes count emitted frames only
     * and skipped frames leave no gaps.
     */
    private void emitFrame(long timestamp, long duration, int rotation, long videoDuration) {
        if (this.listener != null) {
            this.listener.onFrame(this.frameIndex, this.bitmap, timestamp, duration, rotation, videoDuration);
        }
        this.frameIndex++;
    }

    /**
     * Returns the index of the first track whose MIME type starts with video/, or -1 when none
     * does.
     */
    private int findVideoTrack(MediaExtractor extractor) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            if (extractor.getTrackFormat(i).getString("mime").startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    private void decodeFrames(MediaExtractor extractor, int trackIndex, MediaCodec decoder) {
        Integer skipFrame = null;
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        double d = this.startTime;
        long start;
        if (d > 0.0d) {
            // Seconds become microseconds, so 4.0 gives 4,000,000. Seeking to the previous sync
            // sample starts decoding at a keyframe, and output earlier than start is dropped
            // further down.
            start = (long) (d * 1000000.0d);
            extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        } else {
            start = NO_TIMESTAMP;
        }
        // With endTime set, both limits become the range's length in microseconds; for example, 4 s
        // to 6 s gives 2,000,000. With only startTime set, end is the remaining length; for
        // example, a 10 s video from 4 s gives 6,000,000. Otherwise only end of stream stops decoding.
        long videoDuration = this.duration;
        long end = videoDuration;
        d = this.endTime;
        if (d > 0.0d) {
            videoDuration = (long) ((d - Math.max(this.startTime, 0.0d)) * 1000000.0d);
            end = videoDuration;
        } else if (this.startTime > 0.0d) {
            end = videoDuration - start;
            videoDuration = Long.MAX_VALUE;
        } else {
            videoDuration = Long.MAX_VALUE;
        }
        long lastSampleTime = NO_TIMESTAMP;
        long frameTimestamp = 0;
        boolean outputDone = false;
        boolean inputDone = false;
        long elapsedTime = 0;
        int stepCount = 0;
        long lastFrameDuration = 0;
        // Each pass feeds input until a gap is pending or input ends, then polls one output
        // buffer. Both dequeue calls use a zero timeout, so the loop spins rather than blocks.
        while (!outputDone) {
            while (!inputDone) {
                boolean sawInputEnd = false;
                long presentationTimeUs = lastSampleTime;
                int inputBufIndex = decoder.dequeueInputBuffer(0);
                if (inputBufIndex >= 0) {
                    int chunkSize = extractor.readSampleData(decoderInputBuffers[inputBufIndex], 0);
                    if (chunkSize >= 0) {
                        if (extractor.getSampleTrackIndex() != trackIndex) {
                            Log.w(TAG, "WEIRD: got sample from track " + extractor.getSampleTrackIndex() + ", expected " + trackIndex);
                        }
                        presentationTimeUs = extractor.getSampleTime();
                        // The first sample only records lastSampleTime, so the first gap is added
                        // with the second sample.
                        if (presentationTimeUs == NO_TIMESTAMP) {
                            frameDurations.add(0L);
                        } else if (lastSampleTime != NO_TIMESTAMP) {
                            frameDurations.add(presentationTimeUs - lastSampleTime);
                        }
                        decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0);
                        extractor.advance();
                    } else {
                        // An empty buffer flagged end-of-stream makes the decoder flush, and it
                        // later returns an output buffer with the same flag.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEnd = true;
                    }
                }
                inputDone = sawInputEnd;
                lastSampleTime = presentationTimeUs;
                // Leaves the input loop once a gap is pending, so two samples are queued before
                // the first output poll.
                if (frameDurations.size() > 0) {
                    break;
                }
            }
            if (!outputDone) {
                int decoderStatus = decoder.dequeueOutputBuffer(info, 0);
                // Try-again and buffers-changed statuses just go round the loop again, since
                // output buffers are fetched from the decoder each time one is used.
                if (!(decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER || decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)) {
                    if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = decoder.getOutputFormat();
                        Log.d(TAG, "decoder output format changed: " + newFormat);
                        this.colorFormat = newFormat.getInteger("color-format");
                        // A false result aborts decoding with a RuntimeException, which
                        // extractFrames reports through onError.
                        boolean isSupport = ColorConverterUtils.isExcludedColor(this.colorFormat);
                        Log.d(TAG, "isSupport: " + isSupport);
                        if (!isSupport) {
                            throw new RuntimeException("Color format not support. " + this.colorFormat);
                        }
                        int width = newFormat.getInteger("width");
                        int height = newFormat.getInteger("height");
                        // The reported size replaces the track size only when both values are
                        // positive, and the bitmap takes whichever size is current when it is
                        // created.
                        if (width > 0 && height > 0) {
                            this.frameWidth = width;
                            this.frameHeight = height;
                        }
                    } else if (decoderStatus >= 0) {
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            outputDone = true;
                        }
                        // An empty buffer, such as the end-of-stream one, gives 0.
                        Integer hasData = info.size != 0 ? Integer.valueOf(1) : Integer.valueOf(0);
                        hasData.intValue();
                        if (!outputDone) {
                            long delta;
                            if (frameDurations.size() > 0) {
                                // Popped for every output buffer that is not end-of-stream,
                                // including those before start, so gaps stay aligned with buffers;
                                // an empty queue gives 0.
                                delta = (frameDurations.pop()).longValue();
                            } else {
                                delta = 0;
                            }
                            long frameTimeUs = info.presentationTimeUs;
                            if (frameTimeUs != NO_TIMESTAMP && frameTimeUs >= start) {
                                if (this.bitmap == null) {
                                    this.bitmap = Bitmap.createBitmap(this.frameWidth, this.frameHeight, Bitmap.Config.RGB_565);
                                }
                                // Adds the gap of every frame at or after start, whether emitted
                                // or skipped, and the range limit is checked against this total.
                                elapsedTime += delta;
                                if (this.frameStep > 0) {
                                    stepCount++;
                                    // With frameStep 2, stepCount 1 and 2 emit, 3 skips, 4 and 5
                                    // emit, and 6 skips. With frameStep 0, skipFrame stays null
                                    // and every frame is emitted.
                                    if (stepCount % (this.frameStep + 1) == 0) {
                                        skipFrame = 1;
                                    } else {
                                        skipFrame = null;
                                    }
                                }
                                if (skipFrame == null) {
                                    // A skipped frame's gap is carried in lastFrameDuration and
                                    // added to the next emitted frame. With 40,000 microsecond
                                    // gaps and frameStep 1, frame 1 gets timestamp 0 and duration
                                    // 40,000, frame 2 is skipped, and frame 3 gets timestamp
                                    // 40,000 and duration 80,000. Timestamps therefore count only
                                    // emitted frames, starting from 0.
                                    long updateTime = lastFrameDuration + delta;
                                    ColorConverterUtils.convertBitmap(decoder.getOutputBuffers()[decoderStatus], info.offset, info.size, this.colorFormat, this.bitmap);
                                    // end is the value the listener receives as the video
                                    // duration.
                                    emitFrame(frameTimestamp, updateTime, this.rotation, end);
                                    frameTimestamp += updateTime;
                                    delta = 0;
                                }
                                // A 4 s to 6 s range gives a limit of 2,000,000, so with 40,000
                                // microsecond gaps decoding stops after the 50th frame at or after
                                // start.
                                if (elapsedTime >= videoDuration) {
                                    outputDone = true;
                                }
                                lastFrameDuration = delta;
                            }
                        }
                        // Every output buffer is released, including end-of-stream and pre-start
                        // ones, and false means nothing is rendered.
                        decoder.releaseOutputBuffer(decoderStatus, false);
                    }
                }
            }
        }
    }
}
