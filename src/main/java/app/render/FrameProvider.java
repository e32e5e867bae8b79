package app.render;

import android.graphics.Bitmap;

public interface FrameProvider {
    /**
     * Both arguments are in pixels: the size of the frame wanted.
     */
    Bitmap getFrame(int width, int height);
}
