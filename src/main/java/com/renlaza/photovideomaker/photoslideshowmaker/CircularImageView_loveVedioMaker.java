/*
 * An image view that clips everything it draws to a rounded rectangle filling the view. The corner
 * radius comes from the screen width, and every constructor creates the path that the draw method
 * rebuilds on each frame.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenUtils;

public class CircularImageView_loveVedioMaker extends AppCompatImageView {
    public Path path;
    /**
     * Set once per instance as one ninety-second of the screen width, so a 1080-pixel-wide screen
     * gives a radius of roughly 11.
     */
    public float cornerRadius = 0.0f + ((float) (ScreenUtils.getScreenWidth() / 92));
    public RectF bounds;

    public CircularImageView_loveVedioMaker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPath();
    }

    public CircularImageView_loveVedioMaker(Context context) {
        super(context);
        initPath();
    }

    public CircularImageView_loveVedioMaker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPath();
        // Only this constructor forces center-crop; the other two keep the scale type from XML or
        // the default.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Each constructor calls this so that onDraw can reset the path rather than allocate a new one
     * on every frame.
     */
    private void initPath() {
        this.path = new Path();
    }

    // Clips the image to a rounded rectangle covering the whole view.
    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows any change in the view's size.
        this.bounds = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        this.path.reset();
        this.path.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be drawn without rounded
        // corners.
        canvas.clipPath(this.path);
        super.onDraw(canvas);
    }
}
