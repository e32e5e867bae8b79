/*
 * Draws the image clipped to a rounded rectangle whose corner radius is a sixth of the shorter
 * side, then strokes a border drawn just inside the view's edges. The border starts transparent,
 * so none shows until setBorderColor gives it a colour.
 */
package com.brivodor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners and a coloured border.
 */
public class RoundedImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 4 dp turned into pixels, e.g. 8 px at density 2.
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The stroke is centred on its path, so insetting by half its width keeps it all inside
        // the view, e.g. an 8 px stroke is inset 4 px.
        float inset = borderPaint.getStrokeWidth() / 2;
        bounds.inset(inset, inset);
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
    }
}
