/*
 * Runs on the processor's worker thread. A first pass sums the output length in microseconds,
 * using each clip's given duration, or otherwise its video duration minus the start time. A second
 * pass decodes each clip through ExtractCallback. The callback names each frame's JPEG after its
 * timeline time and duration, records a FrameInfo, and queues the frame for the save threads.
 * baseTime advances after each clip so timestamps continue across clips. The task then waits until
 * the save queue is empty before reporting either the stored error or completion.
 */
package media.frame.processing;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaInfo;

import app.media.frames.BaseFrameExtractor;
import app.media.frames.MediaUtils;

import app.video.effect.FrameInfo;

import util.common.Logger;

import java.io.File;

public class VideoPrepareTask implements Runnable {
    public final VideoFrameProcessor owner;
    public final String outputDir;

    public VideoPrepareTask(VideoFrameProcessor owner, String outputDir) {
        this.owner = owner;
        this.outputDir = outputDir;
    }

    @Override
    public void run() {
        long startTime = SystemClock.elapsedRealtime();

        for (VideoFrameProcessor.Clip clip: owner.clips) {
            if(clip.durationSeconds > 0){
                // (int)1e6 is 1,000,000, so a 2.5 s clip adds 2,500,000 µs.
                owner.totalDuration += clip.durationSeconds * (int)1e6;
            }else{
                MediaInfo mediaInfo = new MediaApi().readMediaInfo(clip.path);
                if(mediaInfo == null){
                    VideoFrameProcessor.reportError(owner, new RuntimeException("VideoGetcategory file error."));
                    return;
                }
                // For example, an 8 s video with a start of 3 s adds 5,000,000 µs.
                double time = mediaInfo.getVideoDuration() * 1e6;
                if(clip.startSeconds > 0){
                    time -= clip.startSeconds * (int)1e6;
                }
                owner.totalDuration += time;
            }
        }

        for (VideoFrameProcessor.Clip clip: owner.clips) {
            // Cancellation is checked between clips; within a clip, the callback skips frames.
            if(owner.cancelled){ return; }
            MediaInfo mediaInfo = new MediaApi().readMediaInfo(clip.path);
            if(mediaInfo == null){
                VideoFrameProcessor.reportError(owner, new RuntimeException("VideoGetcategory file error."));
                return;
            }
            // For example, a width of 60 gives (int)(1.0 + 0.5) = 1, 45 gives (int)(2.0 + 0.5) =
            // 2, 100 gives (int)(0.43 + 0.5) = 0, and widths of 30 or less give 0.
            int frameStep = mediaInfo.getWidth() > 30 ? (int)(30f / (mediaInfo.getWidth() - 30) + 0.5) : 0;
            BaseFrameExtractor frameExtractor = new FrameExtractor(clip.path);
            frameExtractor.setListener(new ExtractCallback());
            // The end is start plus duration when a duration is given, otherwise -1.
            frameExtractor.extractRangeWithStep(clip.startSeconds, clip.durationSeconds > 0 ? clip.startSeconds + clip.durationSeconds : -1, frameStep);
            if(owner.error != null){
                break;
            }
            // Moves the next clip to the end of this clip's last frame; for example, a last frame
            // at 4,960,000 µs lasting 40,000 µs puts the next clip at 5,000,000 µs.
            owner.baseTime += owner.frameTime;
        }

        // Polls every millisecond until the save threads have taken every queued frame, or until
        // cancel.
        while (!owner.cancelled && !owner.saveQueue.isEmpty()) {
            try {
                Thread.sleep(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Logger.info("VideoFrameProcessorHelper prepareVideo %d", SystemClock.elapsedRealtime() - startTime);
        if (owner.error != null) {
            VideoFrameProcessor.reportError(owner, owner.error);
        } else {
            VideoFrameProcessor.notifyCompleted(owner);
        }
    }

    class ExtractCallback implements FrameExtractor.FrameListener {
        @Override
        public void onFrame(long frameIndex, Bitmap frame, long timestampUs, long durationUs, int rotation, long videoDurationUs) {
            // Once cancelled or failed, further frames are ignored.
            if(owner.cancelled || owner.error != null){
                return;
            }
            VideoFrameProcessor.SavedFrame savedFrame;
            // Takes a pooled SavedFrame, if any, so its bitmap can serve as the resize target.
            synchronized (owner.savedFrames) {
                savedFrame = owner.savedFrames.size() > 0 ? owner.savedFrames.remove(0) : null;
            }
            Bitmap savedBitmap = savedFrame != null ? savedFrame.bitmap : null;
            Bitmap resizedBitmap = MediaUtils.resizeBitmapFull(frame, rotation, rotation, rotation, true, owner.paint, owner.canvas, owner.matrix, savedBitmap);

            // There are three cases: the resize produced a different bitmap, which is used; it
            // returned the input and nothing was pooled, so the frame is copied into a new mutable
            // ARGB_8888 bitmap; or the frame is drawn into the pooled bitmap.
            if (resizedBitmap != frame) {
                savedBitmap = resizedBitmap;
            } else if(savedBitmap == null){
                savedBitmap = frame.copy(Bitmap.Config.ARGB_8888, true);
            }else{
                owner.canvas.setBitmap(savedBitmap);
                owner.canvas.drawBitmap(resizedBitmap, 0, 0, owner.paint);
                owner.canvas.setBitmap(null);
            }

            // For example, baseTime 5,000,000 with timestamp 40,000 and duration 40,000 gives
            // 5040000.40000.jpg.
            String path = new File(outputDir, String.valueOf(owner.baseTime + timestampUs) + "." + durationUs + ".jpg").getAbsolutePath();
            if (savedFrame == null) {
                savedFrame = new VideoFrameProcessor.SavedFrame(savedBitmap, path);
            } else {
                savedFrame.bitmap = savedBitmap;
                savedFrame.path = path;
            }
            // The output size is taken from the first frame only.
            if (VideoFrameProcessor.getWidth(owner) == 0) {
                VideoFrameProcessor.setWidth(owner, savedBitmap.getWidth());
                VideoFrameProcessor.setHeight(owner, savedBitmap.getHeight());
            }

            try {
                owner.outputClips.add(new FrameInfo(path, owner.baseTime + timestampUs, (int)durationUs));
                // putLast blocks while the save queue is full, so decoding waits for the save
                // threads.
                owner.saveQueue.putLast(savedFrame);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Records this frame's end for progress and for the next clip's baseTime.
            owner.frameTime = timestampUs + durationUs;
            VideoFrameProcessor.notifyProgress(owner);
        }

        @Override
        public void onComplete() { }

        @Override
        public void onError(Exception ex) {
            // The error is not reported here; run checks it after the clip's extraction and stops.
            owner.error = ex;
        }
    }
}
