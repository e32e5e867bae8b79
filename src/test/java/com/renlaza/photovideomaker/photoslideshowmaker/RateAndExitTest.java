/*
 * Robolectric tests of the rate screen and the exit screen. Rate ratings are set on the rating
 * bar: three stars swap in the feedback layout whose button writes an email, while five stars save
 * "rate_us", open the store page and finish. openExit builds the exit screen, drains the main
 * looper so its more-apps data has arrived, and lays the list out at 480 x 800 so that rows exist
 * as child views. Each test reads started activities back through nextStarted, which pops them in
 * start order.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.PrefsManager;
import testutil.TestDevice;

/**
 * The rate screen (feedback for up to four stars, the store for five) and the exit screen with its
 * more-apps rows from the database stand-in's data file.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndExitTest {

    private Intent nextStarted() {
        // Removes and returns the oldest activity started from the application, or null when none
        // remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void threeStarsShowFeedbackThatWritesAnEmail() {
        RateUsActivity_loveVedioMaker rate = Robolectric.buildActivity(RateUsActivity_loveVedioMaker.class).setup().get();
        rate.ratingBar.setRating(3);
        // The listener is called directly with fromUser true, as a touch would report it.
        rate.ratingBar.getOnRatingBarChangeListener().onRatingChanged(rate.ratingBar, 3, true);

        assertEquals(View.VISIBLE, rate.feedbackRatingLayout.getVisibility());
        assertEquals(View.GONE, rate.giveRatingLayout.getVisibility());
        assertEquals("3", rate.feedbackRatingRateText.getText().toString());
        rate.giveFeedbackButton.performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL must hold exactly one address, the one in R.string.emailid.
        assertArrayEquals(new String[]{rate.getString(R.string.emailid)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void fiveStarsRecordTheRatingAndOpenTheStore() {
        RateUsActivity_loveVedioMaker rate = Robolectric.buildActivity(RateUsActivity_loveVedioMaker.class).setup().get();
        rate.ratingBar.setRating(5);

        // Five stars save "rate_us", the value that stops the rate dialog from showing on home.
        assertEquals("rate_us", PrefsManager.getRatePopupShow());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + rate.getPackageName()), nextStarted().getData());
        assertTrue(rate.isFinishing());
    }

    private ExitActivity openExit() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a layout pass the RecyclerView has no child rows to count or click.
        TestDevice.layout(exit.moreAppsRecycler, 480, 800);
        return exit;
    }

    @Test
    public void exitScreenListsMoreAppsAndOpensTheTappedOne() {
        ExitActivity exit = openExit();
        RecyclerView list = exit.moreAppsRecycler;

        // Two rows are bound, and the second names the sample frames app.
        assertEquals(2, list.getChildCount());
        assertEquals("Sample Photo Frames", ((TextView) list.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        list.getChildAt(1).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a row opens the store details page for that row's package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoframes"), view.getData());
    }

    @Test
    public void cancelReturnsHomeAndExitLeaves() {
        ExitActivity exit = openExit();
        // Cancel finishes the exit screen, which returns to home; a fresh exit screen then checks
        // that exit finishes too.
        exit.cancelButton.performClick();
        assertTrue(exit.isFinishing());

        ExitActivity leaving = openExit();
        leaving.exitButton.performClick();
        assertTrue(leaving.isFinishing());
    }
}
