/*
 * Blur that downsamples by a fixed factor: the intermediate bitmap is the source size times scale,
 * and the whole source is drawn stretched into it. For example, a scale of 0.25 turns a 1080×1920
 * frame into 270×480 before blurring.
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ScaledBlur extends RenderScriptBlur {
    public float scale;

    public ScaledBlur(Context context, float radius, int sampleSize, float scale, boolean incremental) {
        super(context, radius, sampleSize, incremental);
        this.scale = scale;
    }

    @Override
    public void drawScaled(Bitmap bitmap, Canvas scaledCanvas, Paint paint, RectF srcRect, Rect destRect) {
        scaledCanvas.drawBitmap(bitmap, null, srcRect, paint);
    }

    @Override
    public Bitmap createScaledBitmap(int width, int height, int imageWidth, int imageHeight) {
        // The int casts truncate, so 0.25 × 1001 gives 250.
        return Bitmap.createBitmap((int) (imageWidth * scale), (int) (imageHeight * scale), Bitmap.Config.ARGB_8888);
    }
}
