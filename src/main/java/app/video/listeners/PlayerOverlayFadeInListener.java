/*
 * Animation listener for the player's play/pause button. It shows the button when a fade-in
 * starts, and since the end and repeat callbacks do nothing, the button stays visible afterwards.
 */
package app.video.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

public class PlayerOverlayFadeInListener implements Animation.AnimationListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public PlayerOverlayFadeInListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A hidden view would not draw the animated frames, so visibility is set when the
        // animation starts.
        activity.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
