/*
 * Base for frame extractors. All four public entry points reset frameIndex to 0 and forward to the
 * abstract extractFrames with the stored path. They pass -1 for an unset start or end time and 0
 * for no frame step. Subclasses report frames, errors and completion through the listener field.
 */
package app.media.frames;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

public abstract class BaseFrameExtractor {
    public String path;
    /**
     * Reset to 0 by every entry point before extractFrames runs.
     */
    public long frameIndex;
    public FrameExtractor.FrameListener listener;
    /*
     * frameIndex: start from 0
     * timestamp: current bitmap’s timestamp in us unit
     * duration: current frame's duration in us unit
     * rotation: video's rotation info
     */

    public BaseFrameExtractor(String path) {
        this.path = path;
    }

    public void setListener(FrameExtractor.FrameListener listener) {
        this.listener = listener;
    }

    public void extractAll() {
        frameIndex = 0;
        extractFrames(path, -1, -1, 0);
    }

    public void extractWithStep(int frameStep) {
        frameIndex = 0;
        extractFrames(path, -1, -1, frameStep);
    }

    public void extractRange(double startTime, double endTime) {
        frameIndex = 0;
        extractFrames(path, startTime, endTime, 0);
    }

    public void extractRangeWithStep(double startTime, double endTime, int frameStep) {
        frameIndex = 0;
        extractFrames(path, startTime, endTime, frameStep);
    }

    public abstract void extractFrames(String path, double startTime, double endTime, int frameStep);
}
