/*
 * Draws the current frame, then overlays the frame at the start of the current 500 ms period.
 * Within each period that overlay is cropped from full view to a twice-size zoom while its alpha
 * falls from 150 toward zero. A new anchor takes over when the next period begins.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 锚定帧半透明叠加在当前帧上，逐渐放大并淡出
 *  其他注意 0.5s/次
 */
public class ShrinkFadeEffect extends Effect {
    public int anchorTime = -1;
    public Rect srcRect = new Rect();
    public RectF destRect;
    public Paint alphaPaint = new Paint();

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (!super.isVisibleAt(frameBitmap, trackTime, duration)) {
            return false;
        }

        Bitmap current = layer.decodeFrame(trackTime, true);
        if (current == null) {
            return false;
        }

        if (destRect == null) {
            destRect = new RectF(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        }

        // 寻找锚定时间，每个effect周期 500ms
        int duraration = 500;
        // Rounds down to the period start, so trackTime 1375 gives 1000. Both branches below leave
        // the field equal to this value.
        int anchorTime = (trackTime / duraration) * duraration;

        if (this.anchorTime != -1) {
            if (this.anchorTime != anchorTime) {
                this.anchorTime = anchorTime;
            }
        } else {
            this.anchorTime = anchorTime;
        }

        Bitmap anchor = layer.decodeFrame(this.anchorTime, false);
        if (anchor == null) {
            return false;
        }

        // 放大 逐渐清晰
        canvas.setBitmap(frameBitmap);
        canvas.drawBitmap(current, 0, 0, paint);

        float t = (trackTime - this.anchorTime) / (float) duraration;
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // With t 0.75 and an 800×600 anchor, dx is 150 and dy 112, so srcRect 150,112 to 650,488
        // is stretched over the whole output at alpha 37.
        int dx = (int) (((anchorWidth - (anchorWidth / 2)) / 2) * t);   // 四边同缩放 能看到四边
        int dy = (int) (((anchorHeight - (anchorHeight / 2)) / 2) * t);
        srcRect.set(dx, dy, anchorWidth - dx, anchorHeight - dy);

        float alpha = 0 + (1 - t) * 150;
        alphaPaint.setAlpha((int) alpha);
        canvas.drawBitmap(anchor, srcRect, destRect, alphaPaint);

        canvas.setBitmap(null);
        return true;
    }
}
