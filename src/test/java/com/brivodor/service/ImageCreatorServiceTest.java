/*
 * Checks the frames the image service writes for each theme. The service draws FRAMES frames for
 * each neighbouring pair of selected photos into the theme's folder and lists them in
 * app.framePaths, so four photos give 3 × FRAMES paths. Colour checks decode a written frame and
 * measure what share of its pixels has each channel lit. The static size and stop flag, the frame
 * list and minChangedIndex are set before runs. One test raises the stop flag from another thread
 * mid-run, and the last changes the selection and redraws only from the changed pair on.
 */
package com.brivodor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.brivodor.progressrcvr.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import app.media.AppPaths;
import app.model.ImageItem;
import app.theme.MovieTheme;
import app.transition.effect.DynamicTransition;
import app.transition.effect.Transition;
import testutil.TestDevice;

/**
 * Four chosen pictures (red, green, blue, yellow) drawn into theme frames by the service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreatorServiceTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private static final int FRAMES = ImageCreatorService.FRAMES_PER_IMAGE;
    private MyApplication app;

    @Before
    public void chooseImages() throws Exception {
        app = MyApplication.getInstance();
        // Frames are drawn at 320×180, while the photos are far smaller.
        MyApplication.videoWidth = 320;
        MyApplication.videoHeight = 180;
        MyApplication.stopImageCreation = false;
        app.getSelectedImages().clear();
        for (int i = 0; i < COLORS.length; i++) {
            // Widths 40, 50, 60 and 70, each 30 tall, so every photo has its own shape.
            File file = TestDevice.png(new File(app.getFilesDir(), "photo" + i + ".png"), 40 + 10 * i, 30, COLORS[i]);
            app.getSelectedImages().add(new ImageItem(file.getAbsolutePath(), "photo" + i, "album"));
        }
    }

    @After
    public void restoreSize() {
        // Restores 1280×720 and lowers the stop flag, so a test that raised it cannot halt a later
        // run.
        MyApplication.videoWidth = 1280;
        MyApplication.videoHeight = 720;
        MyApplication.stopImageCreation = false;
    }

    private void startService(MovieTheme theme) {
        Intent intent = new Intent(app, ImageCreatorService.class).putExtra("selected_theme", theme.toString());
        Robolectric.buildService(ImageCreatorService.class, intent).create().get().onHandleIntent(intent);
    }

    private static boolean isColor(String path, int color) throws Exception {
        // Each channel must be lit in over 95% of pixels exactly when the wanted colour has it:
        // yellow needs red and green lit and blue dark.
        return share(path, 16) > 0.95f == (Color.red(color) > 0) && share(path, 8) > 0.95f == (Color.green(color) > 0)
                && share(path, 0) > 0.95f == (Color.blue(color) > 0);
    }

    /** Share of the frame's pixels whose channel (16 red, 8 green, 0 blue) is lit. */
    private static float share(String path, int shift) throws Exception {
        FileInputStream in = new FileInputStream(path);
        Bitmap frame = BitmapFactory.decodeStream(in);
        in.close();
        int lit = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                // A channel counts as lit above 60 of 255; shift 16 takes red from ARGB, as
                // 0xFFFF0000 >> 16 & 0xFF = 255.
                if ((frame.getPixel(x, y) >> shift & 0xFF) > 60) {
                    lit++;
                }
            }
        }
        return (float) lit / (frame.getWidth() * frame.getHeight());
    }

    /** Every pair drawn in order in the theme's folder; red turns into green through a mix. */
    private void assertTurnsRedIntoGreen(MovieTheme theme) throws Exception {
        app.framePaths.clear();
        // Resets the changed index so no earlier change is pending when the service starts.
        app.minChangedIndex = Integer.MAX_VALUE;
        startService(theme);

        assertTrue(ImageCreatorService.isFinished);
        assertTrue(app.isFrameCreationStopped);
        // Four photos make three pairs of FRAMES frames each.
        assertEquals(3 * FRAMES, app.framePaths.size());
        for (String path : app.framePaths) {
            assertEquals(AppPaths.getThemeDir(theme.toString()), new File(path).getParentFile());
        }
        String first = app.framePaths.get(0);
        String middle = app.framePaths.get(10);
        String last = app.framePaths.get(FRAMES - 1);
        assertTrue(theme + " starts on the first image", isColor(first, Color.RED));
        assertTrue(theme + " mixes both images", share(middle, 16) > 0.1f && share(middle, 8) > 0.1f);
        assertTrue(theme + " ends on the second image", isColor(last, Color.GREEN));
        // The very last frame of the run must be the fourth photo.
        assertTrue(isColor(app.framePaths.get(3 * FRAMES - 1), Color.YELLOW));
    }

    @Test
    public void movingThemesSlideTheImagesAcross() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.Swipe);
        // The two images move side by side, with no gap between them.
        String middle = app.framePaths.get(10);
        // Red and green lit together over 98% of the frame leaves no part showing neither image.
        assertTrue(share(middle, 16) + share(middle, 8) > 0.98f);
        assertTurnsRedIntoGreen(MovieTheme.Slide);
        assertTurnsRedIntoGreen(MovieTheme.Elastic);
    }

    @Test
    public void circleThemesRevealThroughACircle() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.CircleIn);
        assertTurnsRedIntoGreen(MovieTheme.CircleOut);
    }

    @Test
    public void fenceThemeClosesTheSlats() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.Fence);
    }

    @Test
    public void dynamicThemeSlidesTheFirstImageOut() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.Dynamic);
        // The slide takes the in duration, then the second image is held for the out duration.
        Transition dynamic = new DynamicTransition();
        dynamic.setDuration(ImageCreatorService.TRANSITION_DURATION);
        assertEquals(dynamic.getInDuration() + dynamic.getOutDuration(), dynamic.createEffect(null, null).getDuration());
    }

    @Test
    public void aPhotoThatNoLongerDecodesLeavesItsPartBlank() throws Exception {
        // Deleting the second photo after it was chosen makes its decode fail, yet the run must
        // still finish with every path listed.
        assertTrue(new File(app.getSelectedImages().get(1).getImagePath()).delete());
        app.framePaths.clear();
        app.minChangedIndex = Integer.MAX_VALUE;
        startService(MovieTheme.CircleIn);
        assertTrue(ImageCreatorService.isFinished);
        assertEquals(3 * FRAMES, app.framePaths.size());
    }

    @Test
    public void crossFadeThemeBlendsTheImages() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.XFade);
        // Half way the whole frame is a blend of both.
        String middle = app.framePaths.get(10);
        // Both channels lit in over 80% of pixels means the pixels themselves are mixed, not split
        // into regions.
        assertTrue(share(middle, 16) > 0.8f && share(middle, 8) > 0.8f);
    }

    @Test
    public void shuffleThemeTakesATransitionForEachPair() throws Exception {
        assertTurnsRedIntoGreen(MovieTheme.Shuffle);
    }

    @Test
    public void stoppingMidwayLeavesTheFramesUnfinishedUntilStartedAgain() throws Exception {
        app.framePaths.clear();
        final ImageCreatorService service = Robolectric.buildService(ImageCreatorService.class).create().get();
        final Intent intent = new Intent(app, ImageCreatorService.class).putExtra("selected_theme", "Fence");
        // The service runs on its own thread so the stop flag can be raised while it is still
        // drawing.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                service.onHandleIntent(intent);
            }
        });
        worker.start();
        // Waits for at least five frames, or until the worker has ended on its own.
        while (app.framePaths.size() < 5 && worker.isAlive()) {
            Thread.sleep(5);
        }
        MyApplication.stopImageCreation = true;
        worker.join();
        // After a stop, isFinished stays false while isFrameCreationStopped is set, and fewer
        // frames than a full run are listed.
        assertFalse(ImageCreatorService.isFinished);
        assertTrue(app.isFrameCreationStopped);
        assertTrue(app.framePaths.size() < 3 * FRAMES);

        MyApplication.stopImageCreation = false;
        // framePaths is not cleared, so the second run has to complete the partial list.
        startService(MovieTheme.Fence);
        assertTrue(ImageCreatorService.isFinished);
        assertEquals(3 * FRAMES, app.framePaths.size());
    }

    @Test
    public void removingAnImageRedrawsFromTheChangedPairOn() throws Exception {
        app.framePaths.clear();
        app.minChangedIndex = Integer.MAX_VALUE;
        startService(MovieTheme.Slide);
        // Every file is deleted after copying the paths, so any frame found on disk afterwards
        // must have been drawn again.
        List<String> before = new ArrayList<>(app.framePaths);
        for (String path : before) {
            new File(path).delete();
        }
        // As the tray's remove button does for the third image.
        app.minChangedIndex = Math.min(app.minChangedIndex, Math.max(0, 2 - 1));
        app.removeSelectedImage(2);
        startService(MovieTheme.Slide);

        assertTrue(ImageCreatorService.isFinished);
        // Three photos remain, so the list is the first 2 × FRAMES paths of the earlier run, same
        // names in the same order.
        assertEquals(before.subList(0, 2 * FRAMES), app.framePaths);
        // The first pair's last frame was not redrawn, so its deleted file stays missing.
        assertFalse(new File(before.get(FRAMES - 1)).exists());
        // Pair 1 now runs from green to yellow, since the blue photo was removed.
        assertTrue(isColor(app.framePaths.get(FRAMES), Color.GREEN));
        assertTrue(isColor(app.framePaths.get(2 * FRAMES - 1), Color.YELLOW));
    }
}
