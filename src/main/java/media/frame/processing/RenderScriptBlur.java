/*
 * Blurs a bitmap with RenderScript's intrinsic blur and draws the result stretched over a fixed
 * area of a canvas. On the first draw, the subclass sizes an intermediate bitmap, and an output
 * bitmap of the same size, a RenderScript context and the allocations are created. Each blur has
 * the subclass draw the source into the intermediate bitmap, runs the blur into the output bitmap,
 * and then paints that over destRect. In incremental mode the previous blur is reused until the
 * offset moves by more than the image width. release drops the context so that the next draw sets
 * everything up again.
 */
package media.frame.processing;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class RenderScriptBlur {
    public Context context;
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public float radius;
    public RectF destRect;
    public int sampleSize;
    public boolean incremental;

    public Allocation inputAllocation, outputAllocation;
    public RectF srcRect;
    public Canvas scaledCanvas;
    public Paint paint;
    public Rect srcRectPixels;
    public Bitmap scaledBitmap;
    public Bitmap outputBitmap;
    /**
     * -1 means no blur has been done since creation or the last release.
     */
    public int lastOffset = -1;


    public RenderScriptBlur(Context context, float radius, int sampleSize, boolean incremental) {
        this.context = context;
        this.radius = radius;
        this.destRect = new RectF();
        this.sampleSize = sampleSize;
        this.incremental = incremental;
        srcRect = new RectF();
        scaledCanvas = new Canvas();
        paint = new Paint();
        srcRectPixels = new Rect();
    }


    /**
     * Decides the size of the intermediate bitmap; the output bitmap and allocation copy that
     * size.
     */
    public abstract Bitmap createScaledBitmap(int width, int height, int imageWidth, int imageHeight);

    /**
     * The RectF argument holds the full bounds of the intermediate bitmap; the Rect argument is
     * srcRectPixels, which this class never sets.
     */
    public abstract void drawScaled(Bitmap bitmap, Canvas scaledCanvas, Paint paint, RectF srcRect, Rect destRect);


    private void applyBlur(Canvas canvas, int width, int height, Bitmap bitmap, int offset, int pageCount) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // Firstly initialise all necessary objects required for blurring
        if (renderScript == null) {
            // Setup depends on renderScript being null, so the bitmaps, script and destRect are
            // rebuilt after release. The width and height from that draw stay fixed until then.
            scaledBitmap = createScaledBitmap(width, height, imageWidth, imageHeight);
            outputBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            renderScript = RenderScript.create(context.getApplicationContext());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(radius);

            outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);

            destRect.set(0, 0, width, height);
        }

        // Perform the blur step if necesary
        if (!incremental || lastOffset == -1 || Math.abs(offset - lastOffset) > imageWidth) {
            // Draw the part of the image to a smaller bitmap
            srcRect.set(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());

            scaledCanvas.setBitmap(scaledBitmap);
            drawScaled(bitmap, scaledCanvas, paint, srcRect, srcRectPixels);
            scaledCanvas.setBitmap(null);

            // Perform the RenderScript blurring
            if (inputAllocation == null) {
                // The input allocation is created on the first blur only; later blurs copy the new
                // pixels into it.
                inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            } else {
                inputAllocation.copyFrom(scaledBitmap);
            }

            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);

            // Records the offset this blur was made at, for the incremental check.
            lastOffset = offset;
        }

        // Paints the small blurred bitmap scaled up to the width and height fixed at setup.
        canvas.drawBitmap(outputBitmap, null, destRect, paint);
    }

    public void draw(Canvas canvas, int screenWidth, int screenHeight, Bitmap bitmap, int offset, int pageCount) {
        applyBlur(canvas, screenWidth, screenHeight, bitmap, offset, pageCount);

    }

    /**
     * Destroys the RenderScript context. The next draw creates a new one and blurs again.
     */
    public void release() {
        // Has no effect if no context exists. The allocations are dropped with it, and the -1
        // offset forces the next draw to blur again.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
            inputAllocation = null;
            lastOffset = -1;
        }
    }
}
