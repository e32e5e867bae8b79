package image.drawable;

import android.graphics.Canvas;

/**
 * Binds {@link #getBitmap()} to {@link #canvas} while a frame is drawn.
 */
public abstract class CanvasDrawable extends DrawableBase {

    public final Canvas canvas = new Canvas();

    @Override
    public void applyProgress(float progress) {
        // Bound only while drawing and unbound afterwards, so the canvas holds no bitmap between
        // frames.
        canvas.setBitmap(getBitmap());
        drawFrame(canvas, progress);
        canvas.setBitmap(null);
    }

    public abstract void drawFrame(Canvas canvas, float progress);
}
