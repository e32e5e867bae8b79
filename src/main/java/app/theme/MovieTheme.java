package app.theme;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.transition.effect.Transition;
import app.transition.effect.TransitionFactory;

/**
 * The themes of the video maker: each draws the change from one image to the next with one
 * transition of TransitionFactory and comes with its own music. The name is the theme's key.
 */
public enum MovieTheme {
    Swipe(R.drawable.photo_edit_video_transition_default, R.raw.theme_swipe, 0),
    CircleIn(R.drawable.photo_edit_video_transition_circle_in, R.raw.theme_circle_in, 1),
    Dynamic(R.drawable.photo_edit_video_transition_dynamic, R.raw.theme_dynamic, 2),
    Fence(R.drawable.photo_edit_video_transition_fence, R.raw.theme_fence, 3),
    Slide(R.drawable.photo_edit_video_transition_slide, R.raw.theme_slide, 4),
    XFade(R.drawable.photo_edit_video_transition_x_fade, R.raw.theme_x_fade, 5),
    Shuffle(R.drawable.photo_edit_video_transition_shuffle, R.raw.theme_shuffle, 6),
    Elastic(R.drawable.crossover, R.raw.theme_elastic, 7),
    CircleOut(R.drawable.circle_out, R.raw.theme_circle_out, 8);

    private final int thumbnailRes;
    private final int musicResId;
    private final int transitionId;

    MovieTheme(int thumbnailRes, int musicResId, int transitionId) {
        this.thumbnailRes = thumbnailRes;
        this.musicResId = musicResId;
        this.transitionId = transitionId;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }

    public int getMusicResId() {
        return musicResId;
    }

    /**
     * The theme's transition. One instance serves a whole video, so the transitions that turn
     * their direction on each call do so from image to image.
     */
    public Transition createTransition() {
        return TransitionFactory.create(transitionId);
    }
}
