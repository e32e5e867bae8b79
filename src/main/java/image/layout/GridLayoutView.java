/*
 * Drawable group that advances its children for a frame and then calls isReadyAt on its grid
 * source with that frame time, discarding the return value.
 */
package image.layout;

import image.drawable.group.AllGroup;
import image.source.model.BitmapSource;

/**
 * @description 网格布局
 */

public class GridLayoutView extends AllGroup {

    /**
     * GridLayouter writes its marker and the chain's bitmap into this source after creating the
     * view.
     */
    public BitmapSource grid;

    @Override
    public boolean advance(int frameTime, int frameDuration) {
        boolean result = super.advance(frameTime, frameDuration);
        if (grid != null) {
            grid.isReadyAt(frameTime);
        }
        return result;
    }

    public BitmapSource getGrid() {
        return grid;
    }
}
