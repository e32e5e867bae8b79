/*
 * Forwards setBitmap and reset to every child in insertion order, so all children draw into the
 * group's own bitmap. applyProgress does nothing, and subclasses drive the children through
 * advance instead.
 */
package image.drawable;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupDrawable extends DrawableBase {

    public ArrayList<DrawableBase> children = new ArrayList<>();

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        for (DrawableBase child : children) {
            child.setBitmap(bitmap);
        }
    }

    @Override
    public void reset() {
        super.reset();
        for (DrawableBase child : children) {
            child.reset();
        }
    }

    public List<DrawableBase> getChildren() {
        return children;
    }

    /**
     * Returns this for chaining. A child added after setBitmap gets no bitmap until setBitmap is
     * called again.
     */
    public GroupDrawable addChild(final DrawableBase drawable) {
        this.children.add(drawable);
        return this;
    }

    @Override
    public void applyProgress(float progress) {

    }
}
