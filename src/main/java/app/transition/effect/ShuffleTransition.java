/*
 * Provides the name and icon resources for a shuffle transition. createEffect returns null, so
 * callers get no drawable from it.
 */
package app.transition.effect;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.render.FrameProvider;
import image.drawable.DrawableBase;

public class ShuffleTransition extends Transition {

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_shuffle;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_shuffle;
    }

    @Override
    public DrawableBase createEffect(FrameProvider frame1, FrameProvider frame2) {
        return null;
    }

}
