/*
 * Animation listener for the video maker's controls fader. When a fade-in starts, it makes the
 * activity's overlay layout visible so the animation shows from its first frame. End and repeat do
 * nothing.
 */
package app.video.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class FadeInAnimationListener implements Animation.AnimationListener {

    public final ImageToVideoMakerActivity_loveVedioMaker.ControlsFader controlsFader;

    public FadeInAnimationListener(ImageToVideoMakerActivity_loveVedioMaker.ControlsFader controlsFader) {
        this.controlsFader = controlsFader;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A view that is GONE or INVISIBLE does not draw, so visibility must be set at the start
        // and not at the end.
        controlsFader.activity.overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
