/*
 * Animation listener that keeps the play/pause button visible while an animation plays and makes
 * it INVISIBLE when the animation ends, so the button is gone once a fade-out finishes.
 */
package app.video.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.renlaza.photovideomaker.photoslideshowmaker.ActivityVideoPlay_loveVedioMaker;

public class PlayerOverlayFadeListener implements Animation.AnimationListener {

    public final ActivityVideoPlay_loveVedioMaker activity;

    public PlayerOverlayFadeListener(ActivityVideoPlay_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not shift when it
        // disappears.
        activity.playPauseButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
