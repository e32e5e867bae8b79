package app.video.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.RateUsActivity_loveVedioMaker;

/**
 * Closes the rate-us dialog owned by the player activity, then opens the rate-us screen from the
 * second activity passed in.
 */
public class RateUsDialogClickListener implements View.OnClickListener {

    public final ActivityVideoPlay_loveVedioMaker savoy;

    public final Activity what;

    public RateUsDialogClickListener(ActivityVideoPlay_loveVedioMaker savoy, Activity what) {
        this.savoy = savoy;
        this.what = what;
    }

    @Override
    public void onClick(View v) {

        savoy.rateUsDialog.dismiss();

        Intent intent = new Intent(what, RateUsActivity_loveVedioMaker.class);

        what.startActivity(intent);

    }

}
