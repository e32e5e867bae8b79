/*
 * Builds a two-step sequence. First, a CircleRevealGroup combines frame1 with a layer of frame2
 * that is given a 60-pixel offset, over the in duration. Then frame2 is painted alone for the out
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

public class CircleInTransition extends Transition {

    @Override
    public int getNameRes() {
        return R.string.photo_edit_video_transition_circle_in;
    }

    @Override
    public int getIconRes() {
        return R.drawable.photo_edit_video_transition_circle_in;
    }

    @Override
    public DrawableBase createEffect(FrameProvider frame1, FrameProvider frame2) {
        GroupDrawable group = new SequentialGroup();
        int dism = 60;
        LayerGroup l = new LayerGroup(frame2);
        // First coin flip: 0 puts the offset on x, 1 puts it on y.
        int next = (int)(Math.random() * 2);
        int px = 0;
        int py = 0;
        if(next == 0) {
            px = dism;
        } else {
            py = dism;
        }

        // Second coin flip: 0 negates the offset, giving one of four directions, each 60 pixels
        // along a single axis.
        next = (int)(Math.random() * 2);
        if(next == 0) {
            px = px > 0 ? -px : px;
            py = py > 0 ? -py : py;
        }

        // The offset goes in the first pair of arguments and zeros in the second; the circle-out
        // transition uses the reverse order.
        l.setPixelTranslation(px, py, 0, 0);
        CircleRevealGroup r = new CircleRevealGroup(l, frame1);
        r.setDuration(getInDuration());
        r.setRadii(1.4f, 0);
        group.addChild(r);

        DrawableBase paint = new PaintLayer(frame2);
        paint.setDuration(getOutDuration());
        group.addChild(paint);
        return group;
    }

}
