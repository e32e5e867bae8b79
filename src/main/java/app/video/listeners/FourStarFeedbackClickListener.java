/*
 * On click, sends the feedback email through the activity held by the rating listener, the same
 * action as the two-star button's.
 */
package app.video.listeners;

import android.view.View;

public class FourStarFeedbackClickListener implements View.OnClickListener {

    public final RateUsRatingListener ratingListener;

    public FourStarFeedbackClickListener(RateUsRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    @Override
    public void onClick(View v) {
        ratingListener.activity.sendFeedbackEmail();
    }
}
