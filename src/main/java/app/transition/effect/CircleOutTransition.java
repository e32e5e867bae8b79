/*
 * Builds a two-step sequence. First, a CircleRevealGroup combines a layer of frame1 that is given
 * a 60-pixel offset with frame2, over the in duration. Then frame2 is painted alone for the out
 * duration.
 */
package app.transition.effect;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.draw.layer.LayerGroup;
import app.draw.layer.PaintLayer;
import app.render.FrameProvider;
import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;
import image.drawable.group.CircleRevealGroup;
import image.drawable.group.SequentialGroup;

public class CircleOutTransition extends Transition {

    @Override
    public int getNameRes() {
        return R.string.circleout;
    }

    @Override
    public int getIconRes() {
        return R.drawable.circle_out;
    }

    @Override
    public DrawableBase createEffect(FrameProvider frame1, FrameProvider frame2) {
        GroupDrawable group = new SequentialGroup();
        int dism = 60;
        LayerGroup l = new LayerGroup(frame1);
        int next = (int)(Math.random() * 2);
        int px = 0;
        int py = 0;
        // Here 0 puts the offset on y and 1 on x, the opposite of the circle-in transition.
        if(next == 0) {
            py = dism;
        } else {
            px = dism;
        }

        next = (int)(Math.random() * 2);
        if(next == 0) {
            // A second coin flip of 0 negates the offset, so one of four 60-pixel directions is
            // chosen.
            px = px > 0 ? -px : px;
            py = py > 0 ? -py : py;
        }

        // Zeros go in the first pair of arguments and the offset in the second, with radii running
        // from 0 to 1.4.
        l.setPixelTranslation(0, 0, px, py);
        CircleRevealGroup r = new CircleRevealGroup(l, frame2);
        r.setDuration(getInDuration());
        r.setRadii(0, 1.4f);
        group.addChild(r);

        DrawableBase paint = new PaintLayer(frame2);
        paint.setDuration(getOutDuration());
        group.addChild(paint);
        return group;
    }

}
