package app.video.listeners;

import android.view.View;

/**
 * Feedback button action for a 1-star rating. It sends the feedback email through the rating
 * activity.
 */
public class OneStarFeedbackClickListener implements View.OnClickListener {
    public final RateUsRatingListener ratingListener;

    public OneStarFeedbackClickListener(RateUsRatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    @Override
    public void onClick(View v) {
        ratingListener.activity.sendFeedbackEmail();
    }
}
