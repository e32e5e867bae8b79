/*
 * Builds a swipe transition that translates both frames for the in duration, the incoming one with
 * (sx, sy) as its first pair and the outgoing one with (-sx, -sy) as its last pair. It then holds
 * a PaintLayer of the incoming frame for the out duration.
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

public class SwipeTransition extends Transition {

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        GroupDrawable group = new SequentialGroup();

        // sx and sy form a unit step on one axis; with the sign flip the result is (1,0), (-1,0),
        // (0,1) or (0,-1), each with probability one quarter.
        int axis = (int)(Math.random() * 2);
        float sx = axis == 0 ? 1 : 0;
        float sy = axis == 0 ? 0 : 1;
        if (((int)(Math.random() * 2)) == 0) {
            if (sx > 0) sx = -sx;
            if (sy > 0) sy = -sy;
        }

        GroupDrawable group2 = new AllGroup();

        LayerGroup tlay = new LayerGroup((to));
        tlay.setTranslation(sx, sy,0, 0);
        tlay.setDuration(getInDuration());
        group2.addChild(tlay);

        LayerGroup flyr = new LayerGroup((from));
        flyr.setTranslation(0,0, -sx, -sy);
        flyr.setDuration(getInDuration());
        group2.addChild(flyr);

        group.addChild(group2);

        DrawableBase olyr = new PaintLayer(to);
        olyr.setDuration(getOutDuration());
        group.addChild(olyr);

        return group;
    }

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_default;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_default;
    }
}
