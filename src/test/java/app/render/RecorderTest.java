/*
 * Exercises the timed frame recorders against a frame sequence. Two tests play a test clip over a
 * backdrop made from the clip's own first frame. They check that playback starts, reports a 1000
 * ms total, completes, and shows red first and something else last. The other tests check the
 * interval handed to the sink and how a frame entry turns sequence time into its own frame number.
 * The main looper is advanced by hand in 16 ms steps, so the recorders' scheduled frames run only
 * when the test lets them.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.draw.bitmap.BitmapConsumer;
import app.draw.bitmap.FrameSequence;
import app.draw.bitmap.render.DecodedFrameRenderer;
import app.draw.layer.PaintLayer;
import app.media.frames.AutoFrameExtractor;
import app.media.frames.BaseFrameExtractor;
import app.media.frames.FrameExtractorTest;
import app.media.frames.JpegFrameSaver;
import app.render.recorder.CachedRecorder;
import app.render.recorder.MockRecorder;
import app.render.recorder.TimedFrameRecorder;
import image.cache.DecodingBitmapSource;
import media.frame.processing.ProgressListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecorderTest {

    @Test
    public void mockRecorderPlaysTheClipOverItsPosterToTheEnd() throws Exception {
        play(new MockRecorder(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 10, 1000));
    }

    @Test
    public void cachedRecorderPlaysTheFramesItRendersAheadToTheEnd() throws Exception {
        play(new CachedRecorder(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 10, 1000));
    }

    @Test
    public void recordersGiveTheSinkTheFrameIntervalInMs() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Both recorders get the same two numbers, and the asserted 100 is 1000 / 10, the interval
        // in ms the sink must receive.
        for (TimedFrameRecorder recorder : new TimedFrameRecorder[]{new MockRecorder(bitmap, 10, 1000), new CachedRecorder(bitmap, 10, 1000)}) {
            final int[] interval = {0};
            recorder.setSink(new EffectChain() {
                @Override
                public boolean seek(int frameTimeMs, int frameIntervalMs) {
                    interval[0] = frameIntervalMs;
                    return false;
                }
            });
            // Rendering frame 0 is enough for each recorder to call seek once with its interval.
            recorder.renderFrame(0);
            assertEquals(100, interval[0]);
        }
    }

    @Test
    public void aFrameEntryDrawsFromItsStartForItsCount() {
        FrameSequence sequence = new FrameSequence();
        sequence.setRecorder(new MockRecorder(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 10, 1000));
        final List<Integer> drawn = new ArrayList<>();
        sequence.addFrame(new BitmapConsumer() {
            @Override
            public void render(Bitmap bitmap, int frameNth) {
                drawn.add(frameNth);
            }
        }, 30, 20);
        // The entry starts at 30 for a count of 20, so it covers 30 up to 50: seeking to 45 draws
        // frame 45 - 30 = 15, while 50 lies past its end and draws nothing.
        sequence.onSeeked(45);
        sequence.onSeeked(50);
        assertEquals(Collections.singletonList(15), drawn);
    }

    private void play(TimedFrameRecorder recorder) throws Exception {
        String clip = FrameExtractorTest.clip();
        // The clip's first frame, saved as a JPEG poster, is the backdrop layer.
        File poster = new File(System.getProperty("java.io.tmpdir"), "poster-" + System.nanoTime() + ".jpg");
        BaseFrameExtractor first = new AutoFrameExtractor(clip, false);
        first.setListener(new JpegFrameSaver(new boolean[1], 48, poster.getPath()));
        first.extractAll();
        // A non-empty file shows the poster was written before the backdrop layer decodes it.
        assertTrue(poster.length() > 0);

        FrameSequence sequence = new FrameSequence();
        sequence.setRecorder(recorder);
        PaintLayer backdrop = new PaintLayer(new DecodingBitmapSource(poster.getPath()));
        // The backdrop lasts as long as the video entry, 1000, which is the total the progress
        // listener must later report.
        backdrop.setDuration(1000);
        sequence.addEffect(backdrop);
        DecodedFrameRenderer video = new DecodedFrameRenderer();
        video.path = clip;
        video.setBounds(new Rect(0, 0, 64, 48));
        sequence.addFrame(video, 0, 1000);
        // The sequence is the recorder's sink, so every frame the recorder renders seeks it.
        recorder.setSink(sequence);

        final List<Boolean> shownRed = new ArrayList<>();
        // state[0] is the phase: 0 before start, 1 running, 2 completed, 3 ended early; state[1]
        // is the last total reported, -1 until any progress arrives.
        final int[] state = {0, -1};
        recorder.setCallback(new TimedFrameRecorder.FrameCallback() {
            @Override
            public void onFrame(Bitmap bitmap) {
                shownRed.add(FrameExtractorTest.isRed(bitmap));
            }
        });
        recorder.setListener(new ProgressListener() {
            @Override
            public void onStart() {
                state[0] = 1;
            }

            @Override
            public void onProgress(int currentMs, int totalMs) {
                state[1] = totalMs;
            }

            @Override
            public void onComplete(boolean completed) {
                state[0] = completed ? 2 : 3;
            }
        });
        recorder.start();
        // At most 200 steps of 16 ms, 3.2 s of looper time, and only while still running; a
        // recorder that never ends leaves state[0] at 1 and fails the first check.
        for (int i = 0; i < 200 && state[0] == 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Released before the assertions, so a failing check does not leave the recorder holding
        // its resources.
        recorder.release();

        assertEquals(2, state[0]);
        assertEquals(1000, state[1]);
        // More than ten frames means it played through rather than jumping to the end; red first
        // and not red last shows the clip's frames change over its length.
        assertTrue(shownRed.size() > 10);
        assertTrue(shownRed.get(0));
        assertFalse(shownRed.get(shownRed.size() - 1));
    }
}
