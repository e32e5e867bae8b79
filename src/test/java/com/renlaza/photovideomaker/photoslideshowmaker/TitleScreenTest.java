/*
 * Drives the slideshow maker's title screen through Robolectric with native graphics. Each test
 * starts from a maker showing chosen images and opens the title screen from the maker's toolbar.
 * It then checks the frame files the title screen writes and the shared framePaths list on the
 * application. Text titles are checked by rendering and sampling pixels, image titles by the style
 * option and the frame at index 29, and reset and back by the application's flag and its first
 * frame path.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import static com.renlaza.photovideomaker.photoslideshowmaker.MakerScreenTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestDevice.idle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.media.AppPaths;
import app.theme.MovieTheme;
import app.video.listeners.ImageTitleFragment;
import app.video.listeners.TextTitleFragment;
import testutil.TestDevice;

/**
 * The title screen, opened from the maker of four pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleScreenTest {
    private MyApplication app;
    private ImageToVideoMakerActivity_loveVedioMaker maker;
    private AddTitleActivity_loveVedioMaker title;

    @Before
    public void openTitleScreen() throws Exception {
        // chooseImages returns the application whose framePaths list both the title screen and the
        // maker read, so the tests can assert on it after the screens finish.
        app = MakerScreenTest.chooseImages();
        maker = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class).setup().get();
        // The maker needs its frames drawn with a theme before the title tool is clicked; the
        // Swipe theme is the one these tests use.
        MakerScreenTest.drawFrames(maker, MovieTheme.Swipe);
        maker.findViewById(R.id.tvToolTitle).performClick();
        // The click only records the start request, so the title screen is built from that same
        // Intent to receive whatever extras the maker put on it.
        Intent open = shadowOf(maker).getNextStartedActivity();
        assertEquals(AddTitleActivity_loveVedioMaker.class.getName(), open.getComponent().getClassName());
        title = Robolectric.buildActivity(AddTitleActivity_loveVedioMaker.class, open).setup().get();
        idle();
    }

    @After
    public void restore() {
        // restoreSize from MakerScreenTest runs after every test so the next one does not start
        // from what this one changed.
        MakerScreenTest.restoreSize();
    }

    /**
     * Renders the view at its current laid-out size into a new bitmap; the view must already have
     * a nonzero width and height, or createBitmap throws.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The list has no window layout in the test, so it is laid out at 1000 by 200 first; without
     * that findViewHolderForAdapterPosition finds no row and returns null.
     */
    private static void click(RecyclerView list, int position) {
        TestDevice.layout(list, 1000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void textTitleInAChosenFontStartsThePreview() throws Exception {
        EditText input = title.findViewById(R.id.etTitle);
        input.setText("Our trip");
        // The title view is captured before a font is picked so it can be compared with the redraw
        // afterwards; sameAs returning false shows the font changed the rendering.
        Bitmap plain = draw(TextTitleFragment.getTitleView());
        title.findViewById(R.id.imgEditFont).performClick();
        click(title.toolView, 0);
        assertFalse(plain.sameAs(draw(TextTitleFragment.getTitleView())));

        // Save opens a dialog whose create button builds the title frames, finishes this screen
        // and starts the maker again, which the following asserts check in that order.
        title.findViewById(R.id.tvTitleSave).performClick();
        Dialog save = AddTitleActivity_loveVedioMaker.getDialog(title);
        save.findViewById(R.id.btnTitleCreate).performClick();
        idle();
        assertTrue(title.isFinishing());
        Intent back = shadowOf(title).getNextStartedActivity();
        assertEquals(ImageToVideoMakerActivity_loveVedioMaker.class.getName(), back.getComponent().getClassName());

        // Only the text title has content: 30 frames of white writing on black.
        File[] frames = AppPaths.titleFolder.listFiles();
        assertEquals(30, frames.length);
        // Frames are numbered with two digits from 00, so text_title_29.jpg is the last of the 30.
        File lastFile = new File(AppPaths.titleFolder, "text_title_29.jpg");
        Bitmap last = BitmapFactory.decodeFile(lastFile.getAbsolutePath());
        // The last frame is also written to target/title-frame.png so it can be looked at after
        // the run; the asserts only read the decoded bitmap.
        new File("target").mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream("target/title-frame.png");
        last.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Counts pixels along the middle row whose red and blue are both above 200. More than 5
        // shows light writing crosses the middle, while red under 30 at (1, 1) shows a dark
        // corner.
        int white = 0;
        for (int x = 0; x < last.getWidth(); x++) {
            if (Color.red(last.getPixel(x, last.getHeight() / 2)) > 200 && Color.blue(last.getPixel(x, last.getHeight() / 2)) > 200) {
                white++;
            }
        }
        assertTrue(white > 5);
        assertTrue(Color.red(last.getPixel(1, 1)) < 30);
        // The 120 paths start with the 30 title frames, as the first path ending in
        // text_title_00.jpg shows.
        assertEquals(120, app.framePaths.size());
        assertTrue(app.framePaths.get(0).endsWith("text_title_00.jpg"));

        // A maker rebuilt from the returned Intent and played for 1000 ms must still hold the same
        // 120 paths, so the title frames survive the reopening.
        ImageToVideoMakerActivity_loveVedioMaker again = Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class, back).setup().get();
        MakerScreenTest.play(1000);
        assertEquals(120, app.framePaths.size());
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) again.previewImage.getDrawable()).getBitmap();
        assertTrue(count(shown, 16) + count(shown, 8) < 10);
    }

    @Test
    public void imageTitleWithAStyleGoesFirstToo() {
        // Tab 1 holds the image titles, and the pager only reports the new page after an idle
        // pass.
        title.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, title.viewPager.getCurrentItem());
        // Fragments added by a FragmentPagerAdapter are tagged android:switcher:<pager
        // id>:<position>, so this finds the fragment at page 1.
        ImageTitleFragment images = (ImageTitleFragment) title.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpTitle + ":1");
        // The first click picks the second picture and the second picks the second style, which
        // sets imageOption to the value asserted below.
        click((RecyclerView) images.getView().findViewById(R.id.rvTitleImages), 1);
        click((RecyclerView) images.getView().findViewById(R.id.rvTitleOptions), 1);
        assertEquals(0xFF1E88E5, title.imageOption);

        // Calls the preview step directly instead of going through the save dialog; after the idle
        // pass the image frames exist and the last one is read.
        title.showPreviewProgress();
        idle();
        File image = new File(AppPaths.titleFolder, "image_title_29.jpg");
        Bitmap last = BitmapFactory.decodeFile(image.getAbsolutePath());
        int middle = last.getPixel(last.getWidth() / 2, last.getHeight() / 2);
        // The middle pixel must have green above 200 and red under 60, while the corner at (1, 1)
        // must have blue above 200.
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 60);
        assertTrue(Color.blue(last.getPixel(1, 1)) > 200);
        // Index 29 is the last of the 30 title frames, so the image title also sits at the start
        // of framePaths.
        assertEquals(image.getAbsolutePath(), app.framePaths.get(29));
    }

    @Test
    public void resetStartsOverAndBackKeepsTheFrames() {
        ((EditText) title.findViewById(R.id.etTitle)).setText("Our trip");
        title.findViewById(R.id.tvTitleSave).performClick();
        // Reset in the save dialog starts over: the asserts expect tab 1 selected, empty text and
        // applyRequested false.
        AddTitleActivity_loveVedioMaker.getDialog(title).findViewById(R.id.btnTitleReset).performClick();
        idle();
        assertEquals(1, title.currentTab);
        assertEquals(1, title.tabLayout.getSelectedTabPosition());
        assertEquals("", ((EditText) title.findViewById(R.id.etTitle)).getText().toString());
        assertFalse(title.applyRequested);

        // The first path is kept before back so the reopened maker can be compared against it.
        String first = app.framePaths.get(0);
        title.findViewById(R.id.tvTitleBack).performClick();
        assertTrue(title.isFinishing());
        // Back sets titleBackPressed on the application. The maker built from the returned Intent
        // keeps the same first frame and clears the flag again, as the last two asserts show.
        assertTrue(app.titleBackPressed);
        Intent back = shadowOf(title).getNextStartedActivity();
        Robolectric.buildActivity(ImageToVideoMakerActivity_loveVedioMaker.class, back).setup();
        idle();
        assertEquals(first, app.framePaths.get(0));
        assertFalse(app.titleBackPressed);
    }
}
