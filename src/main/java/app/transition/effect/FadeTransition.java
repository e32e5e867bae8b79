/*
 * Fades the outgoing frame alone from alpha 1 to 0 over a fixed 500, independent of setDuration;
 * its name and icon resources are both 0.
 */
package app.transition.effect;

import app.draw.layer.LayerGroup;
import app.render.FrameProvider;

import image.drawable.DrawableBase;

public class FadeTransition extends Transition {

    @Override
    public DrawableBase createEffect(FrameProvider from, FrameProvider to) {
        LayerGroup layer = new LayerGroup(from);
        layer.setDuration(500);
        layer.setAlpha(1.0f, 0.0f);
        return layer;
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
