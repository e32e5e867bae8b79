/*
 * Sends a click on the attached view to the rate-us activity's onBackPressed, so the screen is
 * left the same way the system back key leaves it.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

public class RateUsBackClickListener implements View.OnClickListener {
    public final RateUsActivity_loveVedioMaker activity;

    public RateUsBackClickListener(RateUsActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
