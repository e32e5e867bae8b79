/*
 * Extracts frames with V18FrameExtractor when preferV18 is set, and reruns the same range with
 * FrameExtractor if that pass reports an error; otherwise it uses FrameExtractor alone. A
 * one-element boolean array shared with a ForwardingFrameListener carries the failure back. This
 * works because the V18 extraction runs to its end inside the call.
 */
package app.media.frames;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

public class AutoFrameExtractor extends BaseFrameExtractor {
    public boolean preferV18;

    public interface FallbackListener extends FrameExtractor.FrameListener {
        void onFallback();
    }

    public AutoFrameExtractor(String path, boolean preferV18) {
        super(path);
        this.preferV18 = preferV18;
    }

    @Override
    public void extractFrames(String path, double startTime, double endTime, int frameStep) {
        boolean[] failed = new boolean[1];
        if (this.preferV18) {
            // Both extractors read this.path, and the path argument is not used.
            BaseFrameExtractor v18FrameExtractor = new V18FrameExtractor(this.path);
            v18FrameExtractor.setListener(new ForwardingFrameListener(this, failed));
            v18FrameExtractor.extractRangeWithStep(startTime, endTime, frameStep);
        }
        // fall back to the default extractor when the V18 decoder reported an error
        if (!this.preferV18 || failed[0]) {
            // Frames the V18 pass already delivered are not withdrawn, and the fallback starts the
            // range over with the caller's listener.
            BaseFrameExtractor frameExtractor = new FrameExtractor(this.path);
            frameExtractor.setListener(this.listener);
            frameExtractor.extractRangeWithStep(startTime, endTime, frameStep);
        }
    }
}
