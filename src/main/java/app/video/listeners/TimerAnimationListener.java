package app.video.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Animation listener for the video maker's controls fader. It shows the overlay and resets the
 * duration label when the animation starts, and hides the overlay when it ends.
 */
public class TimerAnimationListener implements Animation.AnimationListener {

    public final ImageToVideoMakerActivity_loveVedioMaker.ControlsFader controlsFader;

    public TimerAnimationListener(ImageToVideoMakerActivity_loveVedioMaker.ControlsFader controlsFader) {
        this.controlsFader = controlsFader;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        View overlayLayout = controlsFader.activity.overlayLayout;
        overlayLayout.setVisibility(View.VISIBLE);

        TextView durationText = controlsFader.activity.durationText;
        int val = 0;
        // Both fields are 0 and "%02d" pads each to two digits, so the label reads "00:00";
        // String.format uses the default locale for the digits.
        durationText.setText(String.format("%02d:%02d", val, val));

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout, so nothing shifts
        // when it hides.
        controlsFader.activity.overlayLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
