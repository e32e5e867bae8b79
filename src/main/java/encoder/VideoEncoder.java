/*
 * Records frames drawn by a CanvasDrawer onto an encoder input surface and then moves the finished
 * file to outputPath, with every step run as a message on handler. MSG_START builds the
 * VideoEncoderCore, takes its input surface and posts MSG_RESUMED, which can start a MSG_DRAW loop
 * that re-posts itself every delayMs. After each frame, a MSG_DRAIN is posted through drawHandler.
 * MSG_STOP drains with end of stream, releases the core, writes outputPath directly or through
 * MediaApi, posts MSG_FINISH and quits workerThread. All public fields are read by processMessage,
 * so they must be set before MSG_START is sent.
 */
package encoder;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;

import util.error.ErrorReporter;
import recorder.CompletionListener;
import video.VideoEncoderCore;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Drives a VideoEncoderCore through messages on `handler`: start, a repeating draw loop, then stop.
 * The worker thread is quit at stop.
 */
public class VideoEncoder {
  private static final int MSG_START = 0;
  private static final int MSG_DRAIN = 1;
  private static final int MSG_STOP = 2;
  private static final int MSG_DRAW = 3;
  private static final int MSG_RESUMED = 4;
  private static final int MSG_FINISH = 5;

  public String inputPath;
  public String outputPath;
  public int bitRate;
  /**
   * Interval in milliseconds between MSG_DRAW messages.
   */
  public int delayMs;
  /**
   * Scales the frame-rate argument and, above 1, sends the file through MediaApi at stop.
   */
  public float speed;
  public int width;
  public int height;
  public CanvasDrawer drawer;
  public Handler drawHandler;
  public Surface surface;
  public VideoEncoderCore encoder;
  public boolean paused;
  public CompletionListener listener;
  public boolean muted;
  public Handler handler;
  public HandlerThread workerThread;

  public interface CanvasDrawer {
    void draw(Canvas canvas);
  }

  /**
   * Holds the encoder only weakly, so messages that arrive after it is collected are dropped.
   */
  public static class EncoderHandler extends Handler {
    public WeakReference<VideoEncoder> wref;

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      VideoEncoder encoder = wref.get();
      if (encoder != null) {
        encoder.processMessage(msg);
      }
    }
  }

  private void processMessage(Message msg) {
    switch (msg.what) {
      case MSG_START:
        try {
          // The frame-rate argument is speed times 30, truncated: a speed of 1.5 gives 45 and 0.5
          // gives 15.
          encoder = new VideoEncoderCore(width, height, bitRate, new File(inputPath),
              (int) (speed * 30.0f));
          surface = encoder.getInputSurface();
          sendResume();
        } catch (Throwable e) {
          // Any failure is rethrown unchecked on the handler's thread.
          throw new RuntimeException(e);
        }
        break;

      case MSG_DRAIN:
        encoder.drainEncoder(false);
        break;

      case MSG_DRAW:
        // The next frame is queued before drawing, so each interval is counted from the start of
        // the previous draw, not its end.
        handler.sendEmptyMessageDelayed(MSG_DRAW, delayMs);
        drawFrame();
        break;

      case MSG_RESUMED:
        // The draw loop starts here only if paused is already true.
        if (paused) {
          listener.onResumed();
          handler.sendEmptyMessageDelayed(MSG_DRAW, delayMs);
        }
        break;

      case MSG_FINISH:
        // Completion is reported here only when muted is set; arg1 is 1 when outputPath was
        // written.
        if (muted) {
          listener.onCompleted(msg.arg1 == 1);
        }
        break;

      case MSG_STOP:
        // Passing true flushes the encoder's remaining output before it is released.
        encoder.drainEncoder(true);
        encoder.release();
        boolean written;
        if (speed > 1.0f) {
          written = applySpeedAndRename();
        } else {
          written = new File(inputPath).renameTo(new File(outputPath));
        }
        // arg1 of MSG_FINISH carries whether outputPath was written.
        sendFinish(written);
        workerThread.quit();
        break;

      default:
        break;
    }
  }

  private void sendResume() {
    handler.sendEmptyMessage(MSG_RESUMED);
  }

  private void sendFinish(boolean written) {
    handler.obtainMessage(MSG_FINISH, written ? 1 : 0, 0).sendToTarget();
  }

  private boolean applySpeedAndRename() {
    // For "/x/a.mp4" the temporary output is "/x/a.mp4.speedy.mp4".
    String tmpPath = inputPath + ".speedy.mp4";
    MediaApi mediaApi = new MediaApi();
    int result = mediaApi.videoSpeedy(inputPath, tmpPath, speed);
    // The rename is attempted only when videoSpeedy returned 0.
    return result == 0 && new File(tmpPath).renameTo(new File(outputPath));
  }

  private void drawFrame() {
    // A null dirty rectangle locks the whole surface, and if no canvas is returned, drawing is
    // skipped but the drain is still requested.
    Canvas canvas = surface.lockCanvas(null);
    if (canvas != null) {
      try {
        drawer.draw(canvas);
      } catch (Throwable e) {
        // A failing drawer does not stop the encoding loop.
        try {
          surface.unlockCanvasAndPost(canvas);
        } catch (Exception postError) {
          ErrorReporter.reportError(postError);
        }
      }
      try {
        surface.unlockCanvasAndPost(canvas);
      } catch (Exception e) {
        ErrorReporter.reportError(e);
      }
    }
    drawHandler.sendEmptyMessage(MSG_DRAIN);
  }
}
