/*
 * Builds a transition that translates both frames during the in duration, the incoming one with
 * the pair (h, sy) first and the outgoing one with the negated pair last. A PaintLayer of the
 * incoming frame follows for the out duration.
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

public class ElasticTransition extends Transition {

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        int amplitude = 1;
        float period = 0.3f;

        // elastic overshoot offset
        double s = period / 4;
        float h = (float)(1 +
                Math.pow(2, -10 * amplitude) * Math.sin(2 * Math.PI * (1 - s) / period));

        GroupDrawable group = new SequentialGroup();

        int sy = 1;
        // On a coin flip both sy and h turn negative, giving the pair (-1.0005, -1) instead of
        // (1.0005, 1).
        if (((int)(Math.random() * 2)) == 0) {
            sy = -1;
            if (h > 0) h = -h;
        }

        GroupDrawable group2 = new AllGroup();

        LayerGroup tlay = new LayerGroup((to));
        tlay.setTranslation(h, sy * 1,0, 0);
        tlay.setDuration(getInDuration());
        group2.addChild(tlay);

        LayerGroup flyr = new LayerGroup((from));
        flyr.setTranslation(0,0, -h, -sy * 1);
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
        return R.string.crossover;
    }

    @Override
    public int getIconRes() {
        return R.drawable.crossover;
    }
}
