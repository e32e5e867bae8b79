/*
 * Pairs a given drawable with a CircleRevealLayer over the same frame source and advances them
 * together. setDuration pushes one duration to every child. setRadii depends on the reveal layer
 * staying at child index 1, where the constructor puts it.
 */
package image.drawable.group;

import app.render.FrameProvider;
import image.drawable.DrawableBase;
import app.draw.layer.CircleRevealLayer;

public class CircleRevealGroup extends AllGroup {

    public CircleRevealGroup(DrawableBase drawable, FrameProvider source) {
        addChild(drawable);
        addChild(new CircleRevealLayer(source));
    }

    public CircleRevealGroup setRadii(float radiusStart, float radiusEnd) {
        CircleRevealLayer revealLayer = (CircleRevealLayer) getChildren().get(1);
        revealLayer.setRadii(radiusStart, radiusEnd);
        return this;
    }

    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
        for (DrawableBase child : getChildren()) {
            child.setDuration(duration);
        }
    }
}
