/*
 * Draws nine half-size copies of the current frame in a three-by-three grid of mutually mirrored
 * tiles. The upright copy sits in the centre, and the tiles around it are flipped horizontally,
 * vertically or both. Outer tiles extend a quarter frame past the output edges, and adjacent tiles
 * overlap by one pixel.
 */
package app.video.effect;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Tile effect drawing the frame
 * in 3 rows & 3 columns
 */
public class TileGridEffect extends Effect {
    public Matrix matrix = new Matrix();

    @Override
    public boolean isVisibleAt(Bitmap frameBitmap, int trackTime, int duration) {
        if (!super.isVisibleAt(frameBitmap, trackTime, duration)) {
            return false;
        }

        Bitmap frame = layer.decodeFrame(trackTime, true);
        if (frame == null) {
            return false;
        }

        canvas.setBitmap(frameBitmap);

        int w = frame.getWidth();
        int h = frame.getHeight();

        matrix.reset();
        // 绘制第一行图像
        matrix.setScale(0.5f, 0.5f);
        // This upright tile spans x w/4 to 3w/4 and y h/4 to 3h/4, so this block fills the middle
        // band. With w 800 the flipped copies land at -199 to 201 and 599 to 999.
        matrix.postTranslate(w / 4f, h / 4f);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postScale(-1, 1);
        matrix.postTranslate(w / 2f + 1, 0);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postTranslate(w - 2, 0);
        canvas.drawBitmap(frame, matrix, paint);
        // 绘制第二行图像
        matrix.reset();
        matrix.setScale(0.5f, -0.5f);
        // The vertical flip puts this band at y -h/4+1 to h/4+1, the top, while the next block
        // lands at 3h/4-1 to 5h/4-1, the bottom.
        matrix.postTranslate(w / 4f, h / 4f + 1);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postScale(-1, 1);
        matrix.postTranslate(w / 2f + 1, 0);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postTranslate(w - 2, 0);
        canvas.drawBitmap(frame, matrix, paint);
        // 绘制第三行图像
        matrix.reset();
        matrix.setScale(0.5f, -0.5f);
        matrix.postTranslate(w / 4f, h * 5 / 4f - 1);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postScale(-1, 1);
        matrix.postTranslate(w / 2f + 1, 0);
        canvas.drawBitmap(frame, matrix, paint);
        matrix.postTranslate(w - 2, 0);
        canvas.drawBitmap(frame, matrix, paint);

        canvas.setBitmap(null);

        return true;
    }
}
