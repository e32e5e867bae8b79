/*
 * Click handler in the player's rate prompt: it dismisses the rate dialog held by the player
 * activity and opens the rating screen from the separately passed activity.
 */
package app.video.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

public class RateUsDialogClickListener implements View.OnClickListener {

    public final ActivityVideoPlay_loveVedioMaker owner;

    public final Activity activity;

    public RateUsDialogClickListener(ActivityVideoPlay_loveVedioMaker owner, Activity activity) {
        this.owner = owner;
        // This activity is both the intent's context and the launcher, and it may be a different
        // object from owner.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Dismissed before the new screen starts; rateUsDialog must be non-null when the click
        // arrives.
        owner.rateUsDialog.dismiss();

        Intent intent = new Intent(activity, RateUsActivity_loveVedioMaker.class);

        activity.startActivity(intent);

    }

}
