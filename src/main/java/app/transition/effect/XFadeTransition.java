/*
 * Builds a crossfade. For the in duration, the incoming frame is given a 60-pixel translation on a
 * random axis and sign while the outgoing frame's alpha runs from 1 to 0. A PaintLayer of the
 * incoming frame then lasts the out duration.
 */
package app.transition.effect;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.draw.layer.LayerGroup;
import app.draw.layer.PaintLayer;
import app.render.FrameProvider;

import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;
import image.drawable.group.AllGroup;
import image.drawable.group.SequentialGroup;

public class XFadeTransition extends Transition{

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        GroupDrawable mainGroup = new SequentialGroup();
        GroupDrawable group2 = new AllGroup();

        LayerGroup tlay = new LayerGroup((to));
        // axis 0 gives (60, 0) and axis 1 gives (0, 60); the coin flip then negates the nonzero
        // value, so the four offsets are equally likely.
        int axis = (int)(Math.random() * 2);
        int sx = axis == 0 ? 60 : 0;
        int sy = axis == 0 ? 0 : 60;
        if (((int)(Math.random() * 2)) == 0) {
            if (sx > 0) sx = -sx;
            if (sy > 0) sy = -sy;
        }
        tlay.setPixelTranslation(sx, sy, 0, 0);
        tlay.setDuration(getInDuration());
        group2.addChild(tlay);

        LayerGroup flyr = new LayerGroup((from));
        // Only the outgoing layer fades; the incoming layer's alpha is left unset.
        flyr.setAlpha(1.0f, 0f);
        flyr.setDuration(getInDuration());

        group2.addChild(flyr);

        mainGroup.addChild(group2);

        DrawableBase olyr = new PaintLayer(to);
        olyr.setDuration(getOutDuration());
        mainGroup.addChild(olyr);

        return mainGroup;
    }

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_x_fade;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_x_fade;
    }
}
