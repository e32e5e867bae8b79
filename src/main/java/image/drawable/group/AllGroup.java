/*
 * Advances every child with the same ms on each call, in list order, and reports the end only when
 * all children have finished. Its duration is that of the longest child.
 */
package image.drawable.group;

import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;

import java.util.List;

/**
 * drawing all at same time
 */
public class AllGroup extends GroupDrawable {

    @Override
    public boolean advance(int ms, int duration) {
        boolean ended = true;
        List<DrawableBase> children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawableBase child = children.get(i);
            // Every child is advanced even after one has reported unfinished, so none misses a
            // frame.
            if (child.advance(ms, duration)) {

            } else {
                ended = false;
            }
        }
        return ended;
    }

    @Override
    public int getDuration() {
        // An empty group reports 0.
        int duration = 0;
        List<DrawableBase> children = getChildren();
        for (DrawableBase child : children) {
            if (child.getDuration() > duration) {
                duration = child.getDuration();
            }
        }
        return duration;
    }
}
