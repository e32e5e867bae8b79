/*
 * Builds a slide transition. During the in duration the incoming frame gets no translation, while
 * the outgoing frame gets one whose last two arguments are a unit step in one of four directions.
 * A PaintLayer of the incoming frame then lasts the out duration.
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

public class SlideTransition extends Transition {

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        GroupDrawable group = new SequentialGroup();

        GroupDrawable group2 = new AllGroup();

        LayerGroup tlay = new LayerGroup((to));
        tlay.setDuration(getInDuration());
        group2.addChild(tlay);

        LayerGroup flyr = new LayerGroup((from));
        flyr.setDuration(getInDuration());
        // Uniform over 0 to 3: case 0 passes (-1, 0), case 1 passes (0, -1), case 2 passes (1, 0)
        // and case 3 passes (0, 1) as the last two translation arguments, so every value has a
        // case.
        int direction = (int)(Math.random() * 4);
        switch (direction) {
            case 0: flyr.setTranslation(0,0, -1, 0); break;
            case 1: flyr.setTranslation(0,0, 0, -1); break;
            case 2: flyr.setTranslation(0,0, 1, 0); break;
            case 3: flyr.setTranslation(0,0, 0, 1); break;
        }
        group2.addChild(flyr);

        group.addChild(group2);

        DrawableBase olyr = new PaintLayer(to);
        olyr.setDuration(getOutDuration());
        group.addChild(olyr);

        return group;
    }

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_slide;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_slide;
    }
}
