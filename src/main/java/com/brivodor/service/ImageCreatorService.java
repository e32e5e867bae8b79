package com.brivodor.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.brivodor.progressrcvr.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.media.AppPaths;
import app.model.ImageItem;
import app.theme.MovieTheme;
import app.transition.effect.ShuffleTransition;
import app.transition.effect.Transition;
import app.transition.effect.TransitionFactory;
import image.cache.BitmapSourceFactory;
import image.drawable.DrawableBase;

/**
 * Draws the frames of the slideshow: for each pair of consecutive chosen images, the selected
 * theme's transition frame by frame, written into the theme's folder and listed in order in
 * MyApplication.framePaths for CreateVideoService.
 */
public class ImageCreatorService extends IntentService {

    /** Frames drawn from one image to the next (CreateVideoService gives each 1/30 of an image's time). */
    public static final int FRAMES_PER_IMAGE = 30;
    /** The time of one transition, in ms, that the frames are taken from. */
    public static final int TRANSITION_DURATION = 1000;

    /** True once every frame of the selection is written; false while drawing or after a stop. */
    public static volatile boolean isFinished;

    public MyApplication app;

    public ImageCreatorService() {
        super(ImageCreatorService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        app = MyApplication.getInstance();
        String themeName = intent == null ? null : intent.getStringExtra("selected_theme");
        MovieTheme theme = themeName == null ? app.selectedTheme : MovieTheme.valueOf(themeName);
        isFinished = false;
        app.isFrameCreationStopped = false;
        app.restartFrameCreation = false;
        try {
            isFinished = createFrames(theme);
        } finally {
            app.isFrameCreationStopped = true;
        }
    }

    /**
     * Draws the frames from the lowest changed pair on. False when stopped or restarted midway.
     */
    private boolean createFrames(MovieTheme theme) {
        List<ImageItem> images = new ArrayList<>(app.getSelectedImages());
        List<String> framePaths = app.framePaths;
        // The pairs before the lowest changed image keep the frames they have.
        int first = Math.min(app.minChangedIndex, framePaths.size() / FRAMES_PER_IMAGE);
        app.minChangedIndex = Integer.MAX_VALUE;
        while (framePaths.size() > first * FRAMES_PER_IMAGE) {
            framePaths.remove(framePaths.size() - 1);
        }

        File dir = AppPaths.getThemeDir(theme.toString());
        dir.mkdirs();
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        // Room for the two images of a pair and the next one.
        BitmapSourceFactory sources = new BitmapSourceFactory(this, 3 * 4 * width * height);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Transition themeTransition = theme.createTransition();
        int interval = TRANSITION_DURATION / FRAMES_PER_IMAGE;

        for (int i = first; i < images.size() - 1; i++) {
            // Shuffle draws nothing itself: each pair takes a random transition.
            Transition transition = themeTransition instanceof ShuffleTransition
                    ? TransitionFactory.getRandom() : themeTransition;
            transition.setDuration(TRANSITION_DURATION);
            DrawableBase effect = transition.createEffect(sources.createSource(images.get(i).getImagePath()),
                    sources.createSource(images.get(i + 1).getImagePath()));
            effect.setBitmap(frame);
            for (int j = 0; j < FRAMES_PER_IMAGE; j++) {
                if (MyApplication.stopImageCreation || app.restartFrameCreation) {
                    return false;
                }
                canvas.drawColor(Color.BLACK);
                effect.advance(j * interval, interval);
                File file = new File(dir, String.format(Locale.ENGLISH, "frame_%03d_%02d.jpg", i, j));
                if (!saveFrame(frame, file)) {
                    return false;
                }
                framePaths.add(file.getAbsolutePath());
            }
            effect.onFinish();
        }
        return true;
    }

    private boolean saveFrame(Bitmap frame, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            Log.e("ImageCreatorService", "frame not written: " + file, e);
            return false;
        }
    }
}
