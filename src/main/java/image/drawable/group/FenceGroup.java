/*
 * Pairs a drawable with a FenceLayer built from the same frame source and slat count, and routes
 * listener, factor and direction settings to that layer. Every setter assumes the child order set
 * in the constructor, with the layer at index 1, so adding or reordering children before it breaks
 * the casts. Each setter returns the group so calls can be chained, and setDuration pushes one
 * duration to every child.
 */
package image.drawable.group;

import app.render.FrameProvider;
import image.drawable.DrawableBase;
import app.draw.layer.FenceLayer;

public class FenceGroup extends AllGroup {

    public FenceGroup(DrawableBase drawable, FrameProvider source, int slatCount) {
        addChild(drawable);
        addChild(new FenceLayer(source, slatCount));
    }

    public FenceGroup setListener(FenceLayer.Callback listener) {
        // Index 1 is the FenceLayer added in the constructor.
        FenceLayer revealLayer = (FenceLayer) getChildren().get(1);
        revealLayer.setListener(listener);
        return this;
    }

    public FenceGroup setFactors(float startFactor, float endFactor) {
        FenceLayer revealLayer = (FenceLayer) getChildren().get(1);
        // Same second child as setListener.
        revealLayer.setFactors(startFactor, endFactor);
        return this;
    }

    public FenceGroup setDirection(FenceLayer.Side side) {
        FenceLayer revealLayer = (FenceLayer) getChildren().get(1);
        revealLayer.setDirection(side);
        return this;
    }

    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
        // All children get the group's duration so they finish together.
        for (DrawableBase child : getChildren()) {
            child.setDuration(duration);
        }
    }
}
