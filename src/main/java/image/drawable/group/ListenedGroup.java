package image.drawable.group;

import app.render.FrameProvider;
import image.drawable.DrawableBase;
import app.draw.layer.FenceLayer;

public class ListenedGroup extends AllGroup {

    public ListenedGroup(DrawableBase drawable, FrameProvider source, int offset) {
        addChild(drawable);
        addChild(new FenceLayer(source, offset));
    }

    public ListenedGroup setListener(FenceLayer.Callback listener) {
        // Index 1 is the FenceLayer added in the constructor.
        FenceLayer revealLayer = (FenceLayer) getChildren().get(1);
        revealLayer.setListener(listener);
        return this;
    }

    public ListenedGroup setOffset(float radiusStart, float radiusEnd) {
        FenceLayer revealLayer = (FenceLayer) getChildren().get(1);
        // Same second child as setListener.
        revealLayer.setRadii(radiusStart, radiusEnd);
        return this;
    }

    public ListenedGroup setDirection(FenceLayer.Side side) {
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
