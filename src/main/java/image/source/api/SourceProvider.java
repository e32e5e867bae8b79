/*
 * Abstract factory that turns a LayoutItem into a DrawableBase for subclasses to build.
 */
package image.source.api;

import image.drawable.DrawableBase;
import image.layout.LayoutItem;

public abstract class SourceProvider {
    public abstract DrawableBase createDrawable(LayoutItem item);
}
