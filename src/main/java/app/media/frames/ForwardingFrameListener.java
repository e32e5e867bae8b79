/*
 * Relays frame and completion callbacks from the V18 pass to whatever listener the owning
 * AutoFrameExtractor holds at call time. Errors are not relayed. Instead, onError sets the shared
 * failed flag that AutoFrameExtractor checks before starting its fallback, and calls onFallback if
 * the owner's listener implements FallbackListener.
 */
package app.media.frames;

import android.graphics.Bitmap;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

public class ForwardingFrameListener implements FrameExtractor.FrameListener {
    public final AutoFrameExtractor owner;
    public final boolean[] failed;

    public ForwardingFrameListener(AutoFrameExtractor owner, boolean[] failed) {
        this.owner = owner;
        this.failed = failed;
    }

    @Override
    public void onFrame(long frameIndex, Bitmap bitmap, long timestampInUs, long durationInUs, int rotation, long videoDurationInUs) {
        FrameExtractor.FrameListener listener = this.owner.listener;
        if (listener != null) {
            listener.onFrame(frameIndex, bitmap, timestampInUs, durationInUs, rotation, videoDurationInUs);
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // Set during the V18 call itself, so the owner sees it as soon as that call returns.
        this.failed[0] = true;
        FrameExtractor.FrameListener listener = this.owner.listener;
        if (listener instanceof AutoFrameExtractor.FallbackListener) {
            ((AutoFrameExtractor.FallbackListener) listener).onFallback();
        }
    }

    @Override
    public void onComplete() {
        FrameExtractor.FrameListener listener = this.owner.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
