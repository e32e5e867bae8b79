/*
 * Frame listener that writes only the first frame it receives to outputPath as a JPEG at quality
 * 80, after passing it through MediaUtils.resizeBitmap with the frame's rotation and the size
 * field. The saved array is shared with the caller, who can read saved[0] to learn whether a frame
 * arrived.
 */
package app.media.frames;

import android.graphics.Bitmap;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;

public final class JpegFrameSaver implements FrameExtractor.FrameListener {
    public final boolean[] saved;
    public final int size;
    public final String outputPath;

    public JpegFrameSaver(final boolean[] saved, final int size, final String outputPath) {
        this.saved = saved;
        this.size = size;
        this.outputPath = outputPath;
    }

    @Override
    public void onFrame(final long frameIndex,
                        final Bitmap bitmap,
                        final long timestamp,
                        final long duration,
                        final int rotation,
                        final long videoDuration) {
        if (!this.saved[0]) {
            try {
                MediaUtils.saveBitmap(MediaUtils.resizeBitmap(bitmap, rotation, rotation, size), this.outputPath,
                        Bitmap.CompressFormat.JPEG, 80);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Set even when resizing or saving throws, so a failed first frame is not retried on
            // later frames.
            this.saved[0] = true;
        }
    }

    @Override
    public void onError(Exception e) {
        Log.e("MediaUtils", "onFrameExtractingError called");
    }

    @Override
    public void onComplete() {
        Log.e("MediaUtils", "onFrameExtractingCompleted called");
    }
}
