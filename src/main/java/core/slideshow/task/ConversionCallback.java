package core.slideshow.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brivodor.service.CreateVideoService;

import app.common.progress.ProgressListener;
import ffmpeg.FFmpeg;

/**
 * Follows the FFmpeg run of the slideshow export: the encoded time goes to the progress screen,
 * and the made video to onVideoCreated, both on the main thread.
 */
public class ConversionCallback implements FFmpeg.ExecuteCallback {
    public final CreateVideoService service;
    public final String outputPath;

    public ConversionCallback(CreateVideoService service, String outputPath) {
        this.service = service;
        this.outputPath = outputPath;
    }

    @Override
    public void onProgress(long timeUs) {
        new Handler(Looper.getMainLooper()).post(new ProgressRunnable(service, timeUs / 1000000.0F));
    }

    @Override
    public void onEnd(int returnCode) {
        if (returnCode != 0) {
            Log.e("CreateVideoService", "ffmpeg ended with " + returnCode + ": " + outputPath);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProgressListener listener = service.app.getProgressListener();
                if (listener != null) {
                    listener.onVideoCreated(outputPath);
                }
            }
        });
    }
}
