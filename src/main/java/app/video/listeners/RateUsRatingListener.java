/*
 * Reacts to a change on the rate-us star bar. Ratings 1 to 4 replace the rating prompt with a
 * feedback panel that shows the star count, and the panel's button gets a feedback listener made
 * for that rating. Five stars records that the rate popup was handled, opens the app's store page
 * and leaves the screen. The rating is stored on the activity, and the click listeners reach that
 * activity through this object.
 */
package app.video.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

import app.ads.PrefsManager;

public class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {

    public final RateUsActivity_loveVedioMaker activity;

    public RateUsRatingListener(RateUsActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
        // The bar's own value is read, not the rating argument. The cast drops any fraction, so
        // 3.5 stars counts as 3, and 0 matches no branch.
        activity.rating = (int) ratingBar.getRating();
        if (activity.rating >= 1) {

            if (activity.rating < 2) {
                // b is the fromUser flag. Branches 1 to 4 check it, while the 5-star branch has no
                // such check and also runs on programmatic changes.
                if (!b) {
                    return; // Don't do anything if the change was not initiated from a user click
                }
                activity.giveRatingLayout.setVisibility(View.GONE);
                activity.feedbackRatingLayout.setVisibility(View.VISIBLE);
                activity.feedbackRatingRateText.setText(activity.rating + "");
                activity.imgFound.setImageResource(R.drawable.stard);
                // Each branch sets a new listener holding this object, which replaces any listener
                // set earlier on the same button.
                activity.giveFeedbackButton.setOnClickListener(new OneStarFeedbackClickListener(this));

            } else if (activity.rating < 3) {
                if (!b) {
                    return;
                }

                activity.giveRatingLayout.setVisibility(View.GONE);
                activity.feedbackRatingLayout.setVisibility(View.VISIBLE);
                activity.imgFound.setImageResource(R.drawable.stard);
                activity.feedbackRatingRateText.setText(activity.rating + "");
                activity.giveFeedbackButton.setOnClickListener(new TwoStarFeedbackClickListener(this));

            } else if (activity.rating < 4) {
                if (!b) {
                    return;
                }
                activity.giveRatingLayout.setVisibility(View.GONE);
                activity.feedbackRatingLayout.setVisibility(View.VISIBLE);
                activity.imgFound.setImageResource(R.drawable.stard);
                activity.feedbackRatingRateText.setText(activity.rating + "");
                activity.giveFeedbackButton.setOnClickListener(new ThreeStarFeedbackClickListener(this));
            } else if (activity.rating < 5) {
                if (!b) {
                    return;
                }

                activity.giveRatingLayout.setVisibility(View.GONE);
                activity.feedbackRatingLayout.setVisibility(View.VISIBLE);
                activity.imgFound.setImageResource(R.drawable.stard);
                activity.feedbackRatingRateText.setText(activity.rating + "");
                activity.giveFeedbackButton.setOnClickListener(new FourStarFeedbackClickListener(this));
            } else if (activity.rating == 5) {

                // The "rate_us" value is saved through PrefsManager before the store page opens.
                // onBackPressed then closes this screen behind it.
                PrefsManager.setRatePopupShow("rate_us");

                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                activity.onBackPressed();
            }
        }
    }
}
