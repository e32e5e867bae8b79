/*
 * Draws a title on a solid background in three layers, in this order: an optional centred image
 * scaled into 80% of the box, an optional sticker near the top-left corner, and optional centred
 * white text on top. The same drawTitle paints the on-screen view at full opacity and, through
 * saveFrames, FRAME_COUNT JPEG frames at the video's size. Each setter only stores its value and
 * calls invalidate, so a change appears on the next draw.
 */
package app.video.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.brivodor.progressrcvr.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import app.media.AppPaths;

/**
 * A title of the video: a text or an image, with a sticker, on its style's background. It draws
 * itself on screen and as the title's frames, which fade in.
 */
public class TitleView extends View {
    /**
     * With the fade formula in saveFrames, frame 0 gets alpha 25, and alpha reaches 255 at frame 9
     * and stays there for frames 10 to 29.
     */
    public static final int FRAME_COUNT = 30;

    public final String framePrefix;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT_BOLD;
    private Bitmap image;
    private int stickerResId;
    private int backgroundOption;
    /**
     * -1 means no outline; onDraw outlines the view for any value of 0 or more.
     */
    private int selectedIndex = -1;

    public TitleView(Context context, String framePrefix) {
        super(context);
        this.framePrefix = framePrefix;
    }

    public void setText(String text) {
        // null is stored as the empty string, which hasContent and drawTitle treat as no text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public void setImage(Bitmap image) {
        this.image = image;
        invalidate();
    }

    public void setSticker(int resId) {
        this.stickerResId = resId;
        invalidate();
    }

    /** The style option's background colour; 0 is the default black. */
    public void setBackgroundOption(int color) {
        this.backgroundOption = color;
        invalidate();
    }

    /** Outlines the title being edited on screen; -1 for none. */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    /**
     * A sticker alone does not count, so saveFrames writes no frames for a title that has only a
     * sticker.
     */
    public boolean hasContent() {
        return !text.isEmpty() || image != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTitle(canvas, getWidth(), getHeight(), 255);
        // The yellow outline is drawn only on screen; saveFrames calls drawTitle directly and
        // never draws it.
        if (selectedIndex >= 0 && hasContent()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
            // Restores FILL so the next drawTitle fills its text instead of stroking it.
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawTitle(Canvas canvas, int width, int height, int alpha) {
        // The background is always opaque, whatever the alpha; only the image, sticker and text
        // fade.
        canvas.drawColor(backgroundOption == 0 ? Color.BLACK : backgroundOption);
        paint.setAlpha(alpha);
        if (image != null) {
            // Keeps the aspect ratio: a 1000x500 image in a 720x1280 frame gets min(0.576, 2.048)
            // = 0.576 and is drawn 576x288, centred.
            float scale = Math.min(width * 0.8f / image.getWidth(), height * 0.8f / image.getHeight());
            float w = image.getWidth() * scale;
            float h = image.getHeight() * scale;
            canvas.drawBitmap(image, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), paint);
        }
        if (stickerResId != 0) {
            // Decoded from resources again on every on-screen draw and every saved frame.
            Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickerResId);
            if (sticker != null) {
                // The sticker's side is a quarter of the height, inset by a quarter of that side;
                // a height of 1280 gives a 320 px square at (80, 80).
                int size = height / 4;
                canvas.drawBitmap(sticker, null, new Rect(size / 4, size / 4, size / 4 + size, size / 4 + size), paint);
            }
        }
        if (!text.isEmpty()) {
            // setColor also resets the alpha, so the alpha is applied again on the next line.
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setTypeface(typeface);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(height / 6f);
            // ascent is negative, so subtracting ascent and descent puts the middle of the glyphs
            // at height / 2.
            canvas.drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
        }
        // Reset so onDraw's outline and the next call start at full opacity.
        paint.setAlpha(255);
    }

    /**
     * Writes the title's frames at the video's size into AppPaths.titleFolder, or removes the old
     * ones when the title is empty.
     */
    public void saveFrames() {
        // Frames with this prefix are deleted first, so a shorter or emptied title leaves none of
        // its old files behind; the other tab's files stay.
        File[] old = AppPaths.titleFolder.listFiles();
        if (old != null) {
            for (File file : old) {
                if (file.getName().startsWith(framePrefix)) {
                    file.delete();
                }
            }
        }
        if (!hasContent()) {
            return;
        }
        // One bitmap is reused for every frame; each drawTitle first paints over it with the
        // background colour.
        Bitmap frame = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < FRAME_COUNT; i++) {
            // The first third fades the title in.
            drawTitle(canvas, frame.getWidth(), frame.getHeight(), Math.min(255, 255 * (i + 1) * 3 / FRAME_COUNT));
            // Names run from prefix_00.jpg to prefix_29.jpg, zero-padded to two digits.
            File file = new File(AppPaths.titleFolder, String.format(Locale.ENGLISH, "%s_%02d.jpg", framePrefix, i));
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // A failed write is only logged, and the loop goes on to the next frame.
                Log.e("TitleView", "title frame not written: " + file, e);
            }
        }
        frame.recycle();
    }
}
