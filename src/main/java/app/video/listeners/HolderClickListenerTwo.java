package app.video.listeners;

import android.view.View;

/**
 * Sends the feedback email through the holder's activity.
 */
public class HolderClickListenerTwo implements View.OnClickListener {
    public final RateUsRatingListener holder;

    public HolderClickListenerTwo(RateUsRatingListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.sendFeedbackEmail();
    }
}
