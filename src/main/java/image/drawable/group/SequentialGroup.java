/*
 * Plays children one after another on a shared timeline, and its total duration is the sum of the
 * child durations. advance finds the child whose span holds ms and hands it ms relative to that
 * child's start.
 */
package image.drawable.group;

import image.drawable.DrawableBase;
import image.drawable.GroupDrawable;

import java.util.List;

public class SequentialGroup extends GroupDrawable {

    @Override
    public boolean advance(int ms, int duration) {
        List<DrawableBase> children = getChildren();
        int prevTotal = 0;
        for (int i = 0; i < children.size(); i++) {
            DrawableBase child = children.get(i);
            int childDuration = child.getDuration();
            // A boundary belongs to the earlier child. Example: with durations 300 and 500, ms 300
            // runs child 0 at 300 and ms 301 runs child 1 at 1.
            if (ms <= prevTotal + childDuration) {
                child.advance(ms - prevTotal, duration);
                return false;
            }
            prevTotal += childDuration;
        }

        // Past the total, the last child is held at its own end and true is returned. An empty
        // group throws here.
        DrawableBase lastChild = children.get(children.size() - 1);
        lastChild.advance(lastChild.getDuration(), duration);
        return true;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        List<DrawableBase> children = getChildren();
        for (DrawableBase child : children) {
            duration += child.getDuration();
        }
        return duration;
    }
}
