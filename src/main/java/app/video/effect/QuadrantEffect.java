/*
 * Divides the effect's time range into four quarters and draws a 2×2 greyscale grid. The cell of
 * the current quarter shows the live frame, and the other cells show half-size snapshots taken
 * where each quarter begins. On a visible frame with prepared false, isVisibleAt runs computeCuts
 * and then prepare. setStart and setEnd clear prepared when a value changes, so the next draw
 * rebuilds the cuts and snapshots.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Time divide 4 scaled bitmap(h/2, w/2) to the destination picture.
 */
public class QuadrantEffect extends Effect {

    /**
     * These are quarter boundaries in ms, written by computeCuts: cutA starts quarter two, cutB
     * quarter three and cutC quarter four.
     */
    public int cutC;
    public int cutB;
    public int cutA;
    /**
     * Set by computeCuts before prepare runs, and cleared only by setStart or setEnd on a real
     * change.
     */
    public boolean prepared;
    /**
     * The start value the cuts were computed from, and also the time of the quadA snapshot.
     */
    public int origin;

    /**
     * Saturation 0 turns paint2 greyscale, and both snapshots and the live frame are drawn with
     * it.
     */
    public QuadrantEffect() {
        Paint paint2 = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint2.setColorFilter(colorFilter);
        this.paint2 = paint2;
    }

    public RectF rect = new RectF();
    public Paint paint2;
    /**
     * Half-size snapshots at origin, cutA, cutB and cutC, one per grid cell.
     */
    public Bitmap quadA, quadB, quadC, quadD;

    /**
     * If a decode returns null or the same Bitmap object as the previous cut, that snapshot reuses
     * the previous one instead of scaling a new copy.
     */
    private void prepare() {
        Bitmap bitmap0 = this.layer.decodeFrame(origin, false);
        quadA = bitmap0 == null ? null : scaleHalf(bitmap0, canvas, paint2);
        if (quadA == null) {
            // With no frame at the origin, isVisibleAt draws nothing.
            return;
        }
        Bitmap bitmap1 = layer.decodeFrame(cutA, false);
        // The comparison is by object identity, not pixel content.
        if (bitmap0 != bitmap1 && bitmap1 != null) {
            quadB = scaleHalf(bitmap1, canvas, paint2);
        } else {
            quadB = quadA;
        }
        Bitmap bitmap2 = this.layer.decodeFrame(cutB, false);
        if (bitmap1 != bitmap2 && bitmap2 != null) {
            quadC = scaleHalf(bitmap2, canvas, paint2);
        } else {
            quadC = quadB;
        }
        Bitmap bitmap3 = this.layer.decodeFrame(cutC, false);
        if (bitmap2 != bitmap3 && bitmap3 != null) {
            quadD = scaleHalf(bitmap3, canvas, paint2);
        } else {
            quadD = quadC;
        }

    }

    @Override
    public boolean isVisibleAt(Bitmap bitmap, int ms, int duration) {
        if (!super.isVisibleAt(bitmap, ms, duration)) {
            return false;
        }
        // The live frame is decoded first, so a missing frame returns false before any snapshot
        // work.
        Bitmap subject = this.layer.decodeFrame(ms, true);
        if (subject == null) {
            return false;
        }
        if (!prepared) {
            computeCuts(start, end);
            prepare();
        }
        // prepared is already true here, so after an origin decode that failed, later calls skip
        // prepare and keep returning false until start or end changes.
        if (quadA == null) {
            return false;
        }
        // Each cell is half the target width and height, and the null source rect stretches the
        // whole bitmap into it.
        int w2 = bitmap.getWidth(), h2 = bitmap.getHeight();
        canvas.setBitmap(bitmap);
        // the current frame takes the quadrant of the current quarter of the time range
        if (ms < cutA) {
            rect.set(0, 0, w2 / 2f, h2 / 2f);
            canvas.drawBitmap(subject, null, rect, paint2);
            rect.set(w2 / 2f, 0, w2, h2 / 2f);
            canvas.drawBitmap(quadB, null, rect, paint2);
            rect.set(0, h2 / 2f, w2 / 2f, h2);
            canvas.drawBitmap(quadC, null, rect, paint2);
            rect.set(w2 / 2f, h2 / 2f, w2, h2);
            canvas.drawBitmap(quadD, null, rect, paint2);
        } else if (ms < cutB) {
            rect.set(0, 0, w2 / 2f, h2 / 2f);
            canvas.drawBitmap(quadA, null, rect, paint2);
            rect.set(w2 / 2f, 0, w2, h2 / 2f);
            canvas.drawBitmap(subject, null, rect, paint2);
            rect.set(0, h2 / 2f, w2 / 2f, h2);
            canvas.drawBitmap(quadC, null, rect, paint2);
            rect.set(w2 / 2f, h2 / 2f, w2, h2);
            canvas.drawBitmap(quadD, null, rect, paint2);
        } else if (ms < cutC) {
            rect.set(0, 0, w2 / 2f, h2 / 2f);
            canvas.drawBitmap(quadA, null, rect, paint2);
            rect.set(w2 / 2f, 0, w2, h2 / 2f);
            canvas.drawBitmap(quadB, null, rect, paint2);
            rect.set(0, h2 / 2f, w2 / 2f, h2);
            canvas.drawBitmap(subject, null, rect, paint2);
            rect.set(w2 / 2f, h2 / 2f, w2, h2);
            canvas.drawBitmap(quadD, null, rect, paint2);
        } else {
            rect.set(0, 0, w2 / 2f, h2 / 2f);
            canvas.drawBitmap(quadA, null, rect, paint2);
            rect.set(w2 / 2f, 0, w2, h2 / 2f);
            canvas.drawBitmap(quadB, null, rect, paint2);
            rect.set(0, h2 / 2f, w2 / 2f, h2);
            canvas.drawBitmap(quadC, null, rect, paint2);
            rect.set(w2 / 2f, h2 / 2f, w2, h2);
            canvas.drawBitmap(subject, null, rect, paint2);
        }
        canvas.setBitmap(null);
        return true;
    }

    @Override
    public void setEnd(int end) {
        // Setting the same end again keeps the existing snapshots.
        if (end != this.end) {
            prepared = false;
        }
        super.setEnd(end);
    }

    private void computeCuts(int start, int end) {
        prepared = true;
        this.origin = start;
        // Example: start 0 and end 10 give oneStep 2.5, so cutA = 2, cutB = 5, and cutC = (int)
        // 7.5 = 7, since the casts truncate.
        float oneStep = (float) (end - start) / 4;
        this.cutA = (int) (this.origin + oneStep);
        this.cutB = (int) (this.origin + oneStep * 2);
        this.cutC = (int) (end - oneStep);
    }

    @Override
    public void setStart(int start) {
        if (start != this.start) {
            prepared = false;
        }
        super.setStart(start);
    }

    /**
     * Integer division halves the size, so a 5×3 source gives a 2×1 RGB_565 bitmap with no alpha
     * channel. A source of width or height 1 asks for a zero dimension, which Bitmap.createBitmap
     * rejects.
     */
    private Bitmap scaleHalf(Bitmap source, Canvas canvas, Paint paint) {
        Bitmap quadX = Bitmap.createBitmap(source.getWidth() / 2, source.getHeight() / 2, Bitmap.Config.RGB_565);
        canvas.setBitmap(quadX);
        canvas.drawBitmap(source, null, new RectF(0, 0, quadX.getWidth(), quadX.getHeight()), paint);
        canvas.setBitmap(null);
        return quadX;
    }
}
