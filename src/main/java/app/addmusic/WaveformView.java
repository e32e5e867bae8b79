/*
 * Renders a SoundFile's per-frame gains as vertical lines mirrored about the view's centre, one
 * pixel column per frame, starting at the offset frame. Frames in [startPos, endPos) get the
 * highlight colour, and the frame equal to playbackPos becomes a full-height white line. The
 * conversion methods map time to pixels through frames per second (sample rate over
 * SAMPLES_PER_FRAME), which falls back to the record rate before a file is set.
 */
package app.addmusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.addmusic.tag.SoundFile;

/**
 * Draws a SoundFile's frame gains, one pixel per frame, from a scroll offset; the part between
 * the start and end positions and the play position are shown in their own colours.
 */
public class WaveformView extends View {

    public SoundFile soundFile;
    public int offset;
    public int startPos;
    public int endPos;
    public int playbackPos = -1;
    public final Paint paint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public int maxPos() {
        return soundFile == null ? 0 : soundFile.getNumFrames();
    }

    private double framesPerSecond() {
        int rate = soundFile == null ? SoundFile.RECORD_RATE : soundFile.getSampleRate();
        // e.g. 44100 Hz gives about 43.07 frames per second, so one second rounds to 43 pixels.
        return (double) rate / SoundFile.SAMPLES_PER_FRAME;
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * framesPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / framesPerSecond();
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public void setParameters(int startPos, int endPos, int offset) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.offset = offset;
        invalidate();
    }

    public void setPlayback(int pos) {
        // Unlike setParameters this does not invalidate, so the new position shows only on the
        // next redraw.
        playbackPos = pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(30, 30, 40));
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int center = getHeight() / 2;
        for (int x = 0; x < getWidth() && offset + x < gains.length; x++) {
            int frame = offset + x;
            if (frame == playbackPos) {
                paint.setColor(Color.WHITE);
                canvas.drawLine(x, 0, x, getHeight(), paint);
                continue;
            }
            paint.setColor(frame >= startPos && frame < endPos ? Color.rgb(80, 200, 255) : Color.rgb(110, 110, 130));
            // Gain 255 reaches the centre, so the line spans the full height; e.g. gain 128 in a
            // 200-pixel view gives h = 128 × 100 / 255 = 50.
            int h = gains[frame] * center / 255;
            canvas.drawLine(x, center - h, x, center + h + 1, paint);
        }
    }
}
