package image.drawable.group;

import image.FrameSource;
import image.drawable.DrawableBase;
import image.drawable.layer.FadeRevealLayer;

public class ListenedGroup extends AllGroup {

    public ListenedGroup(DrawableBase drawable, FrameSource source, int offset) {
        addChild(drawable);
        addChild(new FadeRevealLayer(source, offset));
    }

    public ListenedGroup setListener(FadeRevealLayer.Callback listener) {
        // Index 1 is the FadeRevealLayer added in the constructor.
        FadeRevealLayer revealLayer = (FadeRevealLayer) getChildren().get(1);
        revealLayer.setListener(listener);
        return this;
    }

    public ListenedGroup setOffset(float radiusStart, float radiusEnd) {
        FadeRevealLayer revealLayer = (FadeRevealLayer) getChildren().get(1);
        // Same second child as setListener.
        revealLayer.setRadii(radiusStart, radiusEnd);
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
