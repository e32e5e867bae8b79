/*
 * Checks the sticker picker's contract with its caller. A tap returns the chosen drawable id as
 * the int extra "result" with RESULT_OK, and Back returns RESULT_CANCELED without it. The screen's
 * wake lock follows resume and pause.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.StickerActivity_loveVedioMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.gallery.data.StickerStore;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {

    /**
     * Idling the main looper runs the work posted during setup before a test taps anything.
     */
    private StickerActivity_loveVedioMaker open() {
        StickerActivity_loveVedioMaker activity = Robolectric.buildActivity(StickerActivity_loveVedioMaker.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tapReturnsTheStickerId() {
        StickerActivity_loveVedioMaker activity = open();
        // getChildAt counts laid-out children, so index 2 matches StickerStore.stickers index 2
        // only while the list is scrolled to the top.
        activity.stickersRecycler.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals((int) StickerStore.stickers.get(2), shadowOf(activity).getResultIntent().getIntExtra("result", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsNothing() {
        StickerActivity_loveVedioMaker activity = open();
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenKeepsTheWakeLockOnlyWhileShown() {
        // setup() leaves the screen resumed; pausing must release the lock, and resuming must take
        // it again.
        ActivityController<StickerActivity_loveVedioMaker> screen = Robolectric.buildActivity(StickerActivity_loveVedioMaker.class).setup();
        screen.pause();
        assertFalse(screen.get().wakeLock.isHeld());
        screen.resume();
        assertTrue(screen.get().wakeLock.isHeld());
    }
}
