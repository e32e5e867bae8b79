package app.render;

import android.graphics.Bitmap;

public interface FrameProvider {
    /**
     * Both arguments are in milliseconds: the frame time and the frame interval.
     */
    Bitmap getFrame(int frameTimeMs, int frameIntervalMs);
}
