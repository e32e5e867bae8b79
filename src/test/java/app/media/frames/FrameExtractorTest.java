package app.media.frames;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.video.effect.FrameInfo;
import app.video.effect.SequenceFrameDecoder;
import image.cache2.BitmapLruCache;
import media.frame.processing.FrameExtractThread;
import media.frame.processing.VideoFrameProcessor;
import testutil.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Runs the frame extractors and the clip writer on a 1 s, 10 fps, 64x48 clip with sound: red for
 * 0.5 s, then blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameExtractorTest {

    /**
     * Builds the clip once per temp folder and reuses it on later calls. Two 0.5 s colour sources
     * at 10 fps are joined, giving 10 frames: five red, then five blue. A 1 s sine tone is mapped
     * in as AAC. -shortest trims the output to its shorter stream.
     */
    public static String clip() throws Exception {
        File clip = new File(System.getProperty("java.io.tmpdir"), "red-blue-clip.mp4");
        if (!clip.exists()) {
            // ffmpeg writes to a side file that is renamed only once it is complete. Because the
            // exists() check skips the build, a run cut short must not leave a partial file under
            // the final name.
            File tmp = new File(clip.getPath() + ".part.mp4");
            TestDevice.run("ffmpeg", "-v", "error", "-y",
                    "-f", "lavfi", "-i", "color=c=red:s=64x48:r=10:d=0.5",
                    "-f", "lavfi", "-i", "color=c=blue:s=64x48:r=10:d=0.5",
                    "-f", "lavfi", "-i", "sine=d=1", "-filter_complex", "[0:v][1:v]concat=n=2:v=1:a=0[v]",
                    "-map", "[v]", "-map", "2:a", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                    "-shortest", tmp.getPath());
            // A failed rename fails the test here rather than later, when the clip path would
            // point at nothing.
            assertTrue(tmp.renameTo(clip));
        }
        return clip.getPath();
    }

    public static boolean isRed(Bitmap bitmap) {
        // Only the centre pixel is read, so the frame's edges do not matter. The wide margins (red
        // above 200, blue below 60) absorb the colour drift that H.264 and JPEG compression cause.
        // A blue frame fails the red test.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    /** The host's extractor gives every sample time 0; these samples are 100 ms apart. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        /**
         * Time in microseconds of the current sample. It starts at 0 for each shadowed extractor.
         */
        long time;

        @Implementation
        protected long getSampleTime() {
            return time;
        }

        @Implementation
        protected boolean advance() {
            // The step is 100000 µs (100 ms), one frame at 10 fps. It is added before delegating,
            // so the time also moves on the last advance, when super.advance() returns false.
            time += 100000;
            return super.advance();
        }
    }

    /** Runs the V18 decoder on four 4x4 frames registered for path: each frame's time@rotation, then the end. */
    private static List<String> decodeV18(String path, double start, double end) {
        // 4x4 frames with durationUs 400000 describe four 100 ms frames. 4 + 24 bytes is not the
        // size used: a 4x4 frame in 4:2:0 layout takes 16 + 4 + 4 = 24 bytes, so the 4 * 24 byte
        // track below holds exactly four frame-sized samples.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 4, 4);
        format.setInteger("color-format", 19);
        format.setLong("durationUs", 400000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[4 * 24]);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(24, 24, (in, out) -> out.put(in)));
        final List<String> events = new ArrayList<>();
        // Events are returned right after extractRange(), so the expected lists only hold if every
        // callback, including onComplete, has run by the time that call returns.
        V18FrameExtractor extractor = new V18FrameExtractor(path);
        extractor.setListener(new FrameExtractor.FrameListener() {
            @Override
            public void onFrame(long index, Bitmap bitmap, long timestamp, long duration, int rotation, long videoDuration) {
                events.add(timestamp + "@" + rotation);
            }

            @Override
            public void onError(Exception e) {
                events.add("error " + e);
            }

            @Override
            public void onComplete() {
                events.add("end");
            }
        });
        extractor.extractRange(start, end);
        return events;
    }

    @Test
    @Config(shadows = TimedExtractor.class)
    public void v18DecoderEmitsTheRangesFramesWithTheirTimesAndCompletes() throws Exception {
        // MediaApi cannot read this path, so the track's own format gives duration and rotation.
        String unread = new File(System.getProperty("java.io.tmpdir"), "no-such-clip.mp4").getPath();
        // With -1, -1 the whole track is decoded: four frames 100 ms apart, each with rotation 0,
        // then "end".
        assertEquals("[0@0, 100000@0, 200000@0, 300000@0, end]", decodeV18(unread, -1, -1).toString());
        assertEquals("[0@0, 100000@0, end]", decodeV18(clip(), 0.1, 0.3).toString());
    }

    @Test
    public void extractThreadQueuesEveryFrameScaledInTimeOrder() throws Exception {
        // The 64x48 clip is expected back at 32x24, i.e. scaled to 32 px wide with its 4:3 shape
        // kept.
        FrameExtractThread thread = new FrameExtractThread(clip(), 32, 32, 4, false, false, 0);
        thread.start();
        List<Long> times = new ArrayList<>();
        List<Boolean> red = new ArrayList<>();
        // A frame item with a null bitmap marks the end of the stream. If the 20 s wait runs out,
        // pollFirst returns null and reading .bitmap throws, so a stalled thread fails the test
        // instead of hanging it.
        for (FrameExtractThread.FrameItem item; (item = thread.getFrameQueue().pollFirst(20, TimeUnit.SECONDS)).bitmap != null; ) {
            assertEquals(32, item.bitmap.getWidth());
            assertEquals(24, item.bitmap.getHeight());
            times.add(item.timeUs);
            red.add(isRed(item.bitmap));
        }
        thread.stopExtraction();
        assertEquals(10, times.size());
        // Frame i must carry time i * 100000 µs. Frames 0 to 4 must be red and 5 to 9 blue, which
        // checks both the order and the colour after scaling.
        for (int i = 0; i < 10; i++) {
            assertEquals(i * 100000L, (long) times.get(i));
            assertEquals(i < 5, red.get(i));
        }
    }

    @Test
    public void autoExtractorFallsBackWhenMediaCodecCannotDecode() throws Exception {
        // One-element arrays let the anonymous listener update counts and flags that the test
        // reads afterwards.
        final int[] frames = new int[1];
        final boolean[] fellBack = new boolean[1];
        final String thumb = new File(System.getProperty("java.io.tmpdir"), "first-frame.jpg").getPath();
        final boolean[] saved = new boolean[1];
        final JpegFrameSaver saver = new JpegFrameSaver(saved, 16, thumb);
        AutoFrameExtractor extractor = new AutoFrameExtractor(clip(), true);
        extractor.setListener(new AutoFrameExtractor.FallbackListener() {
            @Override
            public void onFallback() {
                fellBack[0] = true;
            }

            @Override
            public void onFrame(long index, Bitmap bitmap, long timestamp, long duration, int rotation, long videoDuration) {
                frames[0]++;
                // Every frame is also passed to the JPEG saver, which sets saved[0] and writes the
                // thumbnail file checked at the end.
                saver.onFrame(index, bitmap, timestamp, duration, rotation, videoDuration);
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplete() {
            }
        });
        extractor.extractAll();
        // The host's MediaExtractor finds no track in a real file, so the V18 decoder fails.
        assertTrue(fellBack[0]);
        // After falling back, the extractor must still deliver all 10 frames of the clip.
        assertEquals(10, frames[0]);
        assertTrue(saved[0]);
        assertTrue(new File(thumb).length() > 0);
    }

    @Test
    public void splitVideoWritesTheRangeWithItsSoundThroughTheSoftwareEncoder() throws Exception {
        // A 4.4.2 release selects FrameToMp4Writer, the encoder the host can run for real.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "4.4.2");
        // A nanoTime suffix gives each run a fresh output file, so an earlier run's file cannot
        // satisfy the checks.
        File out = new File(System.getProperty("java.io.tmpdir"), "split-" + System.nanoTime() + ".mp4");
        final List<Double> progress = new ArrayList<>();
        // Splits 0.2 to 0.7 s of the clip at width 32. Progress values are collected so the last
        // one can be checked.
        MediaUtils.splitVideoWithProgress(clip(), out.getPath(), 0.2, 0.7, 32, false, new ProgressListener() {
            @Override
            public void onProgress(double value) {
                progress.add(value);
            }
        });
        MediaInfo info = new MediaApi().readMediaInfo(out.getPath());
        assertEquals(32, info.getWidth());
        assertTrue(info.hasAudio());
        assertTrue(progress.get(progress.size() - 1) <= 0.95);
        // The .tmp.mp4 file beside the output must be gone once the split returns.
        assertFalse(new File(out.getPath() + ".tmp.mp4").exists());

        // An extraction that fails before its first frame keeps its error.
        MediaUtils.ExtractionState state = new MediaUtils.ExtractionState();
        Exception error = new Exception();
        new VideoFrameWriter(state, null, false, 32, out.getPath(), null).onError(error);
        assertSame(error, state.error);
    }

    @Test
    public void clipBecomesAJpegSequenceThatTheSequenceDecoderPlaysBack() throws Exception {
        // A fresh folder per run means the frames listed afterwards can only come from this run.
        final File dir = new File(System.getProperty("java.io.tmpdir"), "seq-" + System.nanoTime());
        dir.mkdirs();
        final List<FrameInfo> frames = new ArrayList<>();
        final long[] count = new long[1];
        VideoFrameProcessor processor = new VideoFrameProcessor();
        processor.setListener(new VideoFrameProcessor.Listener() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onCompleted(int width, int height, long frameCount, List<FrameInfo> clips) {
                count[0] = frameCount;
                frames.addAll(clips);
            }

            @Override
            public void onError(Exception ex) {
                // Any error the processor reports is rethrown as an AssertionError on the thread
                // that reports it.
                throw new AssertionError(ex);
            }
        });
        // Processing runs in the background, so the test waits until onCompleted has filled the
        // list.
        processor.startProcessing(Collections.singletonList(new VideoFrameProcessor.Clip(clip(), 0.3, 0.7)), dir.getPath(), 4, 2);
        TestDevice.waitFor(() -> !frames.isEmpty());
        // 0.3 s to 1 s of a 64 px wide clip, read with a step of 1: every other frame is kept.
        assertEquals(4, frames.size());
        assertEquals(4, count[0]);
        assertEquals(new File(dir, "200000.200000.jpg").getPath(), frames.get(1).path);
        // The last frame must end at 700000 µs, matching the 0.7 s end of the requested range.
        assertEquals(700000, frames.get(3).timestamp + frames.get(3).duration);

        // Read here first: the host's native decoder must not be set up by two threads at once.
        assertTrue(BitmapFactory.decodeFile(frames.get(0).path).getWidth() > 0);
        // 1 << 20 is 1048576, passed as the cache size.
        SequenceFrameDecoder decoder = new SequenceFrameDecoder(frames, new BitmapLruCache(1 << 20));
        // The lookups at 100000 and 650000 µs must land on frames of different colours, so a
        // decoder that ignores the time fails one of them.
        assertTrue(isRed(decoder.decodeFrame(100000, false)));
        assertFalse(isRed(decoder.decodeFrame(650000, false)));
        decoder.release();
        // After a release the list is read again from the folder, and read-ahead still runs.
        decoder.directory = dir.getPath();
        assertTrue(isRed(decoder.decodeFrame(100000, true)));
        decoder.release();
    }

    @Test
    public void sequenceDecoderWithNoFramesFindsNone() {
        // An empty frame list yields null rather than an exception.
        assertNull(new SequenceFrameDecoder(new ArrayList<FrameInfo>(), new BitmapLruCache(1 << 20)).decodeFrame(0, false));
    }

    @Test
    public void processorReportsAFrameItCouldNotWrite() throws Exception {
        final List<Exception> errors = new ArrayList<>();
        VideoFrameProcessor processor = new VideoFrameProcessor();
        processor.setListener(new VideoFrameProcessor.Listener() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onCompleted(int width, int height, long frameCount, List<FrameInfo> clips) {
                // Completion is recorded as a null entry, so errors.get(0) tells whether
                // completion or an error came first.
                errors.add(null);
            }

            @Override
            public void onError(Exception ex) {
                errors.add(ex);
            }
        });
        // The folder is never created, so writing the first frame fails and the processor should
        // report an error.
        File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-dir-" + System.nanoTime());
        processor.startProcessing(Collections.singletonList(new VideoFrameProcessor.Clip(clip(), 0, 0.5)), missing.getPath(), 4, 2);
        TestDevice.waitFor(() -> !errors.isEmpty());
        assertTrue(errors.get(0) != null);
    }
}
