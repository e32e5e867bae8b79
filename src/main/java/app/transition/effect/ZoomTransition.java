/*
 * Paints only the outgoing frame for the out duration, with no motion or fade; its name and icon
 * resources are both 0.
 */
package app.transition.effect;

import app.draw.layer.PaintLayer;
import app.render.FrameProvider;

import image.drawable.DrawableBase;

public class ZoomTransition extends Transition {

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        DrawableBase paint = new PaintLayer(from);
        paint.setDuration(getOutDuration());
        return paint;
    }

    @Override
    public int getNameRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
