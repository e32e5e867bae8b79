/*
 * Static bitmap and video helpers centred on transformBitmap. transformBitmap rotates, optionally
 * mirrors and scales a bitmap into a size chosen by computeFittedScale, and can reuse a caller's
 * output bitmap, Canvas, Matrix and Paint; the resize methods are thin wrappers over it.
 * splitVideoWithProgress drives a FrameExtractor whose VideoFrameWriter listener fills an
 * ExtractionState. After the blocking extraction it reads that state to decide whether to fail,
 * merge the input's audio or rename the temporary file. Other helpers save a bitmap to a file and
 * draw a bitmap centred on a canvas.
 */
package app.media.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

import com.renlaza.photovideomaker.photoslideshowmaker.medialib.FrameExtractor;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaApi;
import com.renlaza.photovideomaker.photoslideshowmaker.medialib.MediaInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import video.FrameWriter;

public class MediaUtils
{
    public static final int NO_SIZE_LIMIT = -1;

    /**
     * Same as computeFittedScale with fitInside true, which keeps the result within both limits
     * when both are positive.
     */
    public static ScaleInfo computeScale(final int width, final int height, final int rotation,
                                         final int maxWidth, final int maxHeight) {
        return computeFittedScale(width, height, rotation, maxWidth, maxHeight, true);
    }
    /**
     * Returns the size after rotation and uniform scaling; scaleX always equals scaleY. A size
     * already within both limits keeps scale 1, so with two positive limits this only shrinks.
     * With one limit and the other NO_SIZE_LIMIT, the within-limits test fails and the image is
     * scaled to that single limit, which enlarges it if it is smaller. With neither limit
     * positive, nothing is scaled.
     */
    public static ScaleInfo computeFittedScale(final int width, final int height, final int rotation,
                                               final int maxWidth, final int maxHeight,
                                               final boolean fitInside) {
        final ScaleInfo scaleInfo = new ScaleInfo();
        int widthR = width;
        int heightR = height;
        // The limits apply to the rotated image, so a quarter turn swaps width and height first.
        if (rotation % 180 != 0) {
            int tmp = widthR;
            widthR = heightR;
            heightR = tmp;
        }
        if (widthR <= maxWidth && heightR <= maxHeight) {
            // no scale
            scaleInfo.width = widthR;
            scaleInfo.height = heightR;
            scaleInfo.scaleX = 1f;
            scaleInfo.scaleY = 1f;
        } else {
            float scale = 1f;
            int w, h;
            if (maxWidth > 0 && maxHeight > 0) {
                float scaleX = maxWidth / (float) widthR;
                float scaleY = maxHeight / (float) heightR;
                // fitInside picks the smaller ratio so both sides fit; otherwise it picks the
                // larger ratio so the box is covered. Example: 1920x1080 into 720x720 gives ratios
                // 0.375 and about 0.667. Fitting inside yields 720x405 at 0.375, and covering
                // yields 1280x720 at about 0.667.
                if ((scaleX < scaleY && fitInside) || (scaleX >= scaleY && !fitInside)) {
                    // fit width
                    w = maxWidth;
                    h = (int) (heightR * scaleX);
                    scale = scaleX;
                } else {
                    // fit height
                    w = (int) (widthR * scaleY);
                    h = maxHeight;
                    scale = scaleY;
                }
            } else if (maxWidth > 0) {
                w = maxWidth;
                // Integer division truncates. For example, 1000x333 with maxWidth 500 gives h =
                // 333*500/1000 = 166.
                h = heightR * w / widthR;
                scale = w / (float) widthR;
            } else if (maxHeight > 0) {
                h = maxHeight;
                w = widthR * h / heightR;
                scale = h / (float) heightR;
            } else {
                w = widthR; // no scale
                h = heightR;
            }
            scaleInfo.width = w;
            scaleInfo.height = h;
            scaleInfo.scaleX = scale;
            scaleInfo.scaleY = scale;
        }

        return scaleInfo;
    }

    /**
     * Rotates and fits the bitmap without forcing even sizes. Because resizeBitmapFull passes
     * createIfSizeNotMatchOutput true, an untouched bitmap still comes back as a mutable copy and
     * never as the input instance.
     */
    public static Bitmap resizeBitmap(final Bitmap bitmap, final int rotation,
                                      final int maxWidth, final int maxHeight) {
        return resizeBitmapEven(bitmap, rotation, maxWidth, maxHeight, false);
    }

    /**
     * With createIfNoTransform true, the output width and height are rounded down to even numbers;
     * VideoFrameWriter calls it this way before encoding.
     */
    public static Bitmap resizeBitmapEven(final Bitmap bitmap, final int rotation,
                                          final int maxWidth, final int maxHeight, boolean createIfNoTransform) {
        return resizeBitmapFull(bitmap, rotation, maxWidth, maxHeight, createIfNoTransform, null, null, null, null);
    }

    /**
     * Applies no flips and uses fitInside true. The optional paint, canvas, matrix and
     * outputBitmap are reused when given, but outputBitmap is drawn into only when its size equals
     * the computed output size.
     */
    public static Bitmap resizeBitmapFull(final Bitmap bitmap, final int rotation,
                                          final int maxWidth, final int maxHeight, boolean createIfNoTransform,
                                          final Paint paint, final Canvas canvas, final Matrix matrix, final Bitmap outputBitmap) {
        return transformBitmap(bitmap, rotation, false, false, maxWidth, maxHeight,
                createIfNoTransform, paint, canvas, matrix, outputBitmap, true, true);
    }


    public static void extractFramesToDir(String filePath, String targetPath, int seconds, int frameIntervalInMilliseconds) {
        final  boolean[] canceled = {false};
        BaseFrameExtractor frameExtractor = new FrameExtractor(filePath);
        frameExtractor.setListener(new IntervalFrameSaver(canceled, frameIntervalInMilliseconds, targetPath));
        frameExtractor.extractRange(-1, 0.01);
    }

    /**
     * Writes the bitmap to path, creating or overwriting the file. A false return from compress
     * becomes a RuntimeException naming the path. A path that cannot be opened rethrows
     * FileNotFoundException unchecked, and errors while closing are only printed.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(path);

            if (!bitmap.compress(format, quality, out)) {
                throw new RuntimeException("compress failed for " + path);
            }
        } catch (FileNotFoundException exception) {
            // the signature declares no checked exception, so rethrow it unchecked
            throw MediaUtils.<RuntimeException>sneakyThrow(exception);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * When no rotation is needed and the bitmap already fits, it is returned as is unless a create
     * flag asks for a new bitmap. Otherwise the output size comes from computeFittedScale, and the
     * source is drawn through one matrix that rotates, flips and scales it. A supplied canvas is
     * rebound to the target and detached afterwards, and a supplied matrix is reset, so both can
     * be passed again on the next call.
     */
    public static Bitmap transformBitmap(final Bitmap originBitmap, final int rotation, final boolean flipH, final boolean flipV,
                                         final int maxWidth, final int maxHeight, final boolean createIfNoTransform,
                                         final Paint paint, final Canvas canvas, final Matrix matrix, final Bitmap outputBitmap,
                                         final boolean createIfSizeNotMatchOutput, final boolean fitInside) {

        Bitmap newBitmap = outputBitmap;

        Bitmap bitmap = originBitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // && binds tighter than ||, so this reads: (both limits are NO_SIZE_LIMIT, or the bitmap
        // fits both) and rotation is 0. If only one limit is NO_SIZE_LIMIT, the fit test fails
        // because no size is at most -1, and the call takes the transform path.
        if ((maxWidth == NO_SIZE_LIMIT && maxHeight == NO_SIZE_LIMIT || width <= maxWidth && height <= maxHeight)
                && (rotation == 0)) {
            // no need to transform
            if (createIfNoTransform || createIfSizeNotMatchOutput) {
                // create a new bitmap if we are told to do so

                width = bitmap.getWidth();
                height = bitmap.getHeight();

                if (createIfNoTransform) {
                    // when MediaCodec encoding video, use even size
                    if (width % 2 != 0 || height % 2 != 0) {
                        // Each odd side is cut down by one pixel, e.g. 641x481 becomes 640x480.
                        // Drawing the source at 0,0 into the smaller bitmap drops its last column
                        // and row.
                        width = width / 2 * 2;
                        height = height / 2 * 2;

                        if (outputBitmap == null
                                || width != outputBitmap.getWidth() || height != outputBitmap.getHeight()) {
                            // old bitmap not ok, or not given old bitmap, new another one
                            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        }

                        Canvas c = canvas;
                        if (canvas == null) {
                            c = new Canvas(newBitmap);
                        } else {
                            canvas.setBitmap(newBitmap);
                        }

                        Paint p = paint;
                        if (p == null) {
                            p = new Paint();
                            p.setAntiAlias(true);
                            p.setFilterBitmap(true);
                        }

                        c.drawColor(0x00000000);
                        c.drawBitmap(bitmap, 0, 0, p);

                        // release the canvas
                        c.setBitmap(null);

                        bitmap = newBitmap;

                        return bitmap;
                    }
                }

                // Reached when no even cropping was needed: the source is drawn into outputBitmap
                // if the sizes match, and copied otherwise.
                if (outputBitmap != null && width == outputBitmap.getWidth() && height == outputBitmap.getHeight()) {
                    newBitmap = outputBitmap;
                    Canvas c = canvas;
                    if (canvas == null) {
                        c = new Canvas(newBitmap);
                    } else {
                        canvas.setBitmap(newBitmap);
                    }

                    Paint p = paint;
                    if (p == null) {
                        p = new Paint();
                        p.setAntiAlias(true);
                        p.setFilterBitmap(true);
                    }

                    c.drawColor(0x00000000);
                    c.drawBitmap(bitmap, 0, 0, p);

                    // release the canvas
                    c.setBitmap(null);
                } else {
                    newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                return newBitmap;
            } else {
                // With no create flag, the result is the input instance itself, so callers that
                // recycle bitmaps must check whether the two are identical.
                return originBitmap;
            }
        }

        // need to transform
        int oldWidth = width;
        int oldHeight = height;

        ScaleInfo scaleInfo = computeFittedScale(width, height, rotation, maxWidth, maxHeight, fitInside);
        // Even rounding shrinks only the target size; the scale factors stay as computed, so the
        // drawn image overhangs each odd side by under a pixel and is clipped. Example: 720x405
        // becomes 720x404.
        if (createIfNoTransform) {
            // when MediaCodec encoding video, use even size
            width = scaleInfo.width;
            if (width % 2 != 0) {
                width = width - 1;
            }
            height = scaleInfo.height;
            if (height % 2 != 0) {
                height = height - 1;
            }
            scaleInfo.width = width;
            scaleInfo.height = height;
        }

        Paint p = paint;
        if (paint == null) {
            p = new Paint();
            p.setAntiAlias(true);
            p.setFilterBitmap(true);
        }

        // A supplied outputBitmap is reused only when it already has the final size. Otherwise a
        // new ARGB_8888 bitmap is allocated and outputBitmap is left untouched.
        if (outputBitmap == null
                || outputBitmap.getWidth() != scaleInfo.width || outputBitmap.getHeight() != scaleInfo.height) {
            newBitmap = null;
        }

        if (newBitmap == null) {
            newBitmap = Bitmap.createBitmap(scaleInfo.width, scaleInfo.height, Bitmap.Config.ARGB_8888);
        }

        Canvas c = canvas;
        if (canvas == null) {
            c = new Canvas(newBitmap);
        } else {
            canvas.setBitmap(newBitmap);
        }

        Matrix m = matrix;
        if (matrix == null) {
            m = new Matrix();
        } else {
            // A reused Matrix is reset so transforms from the previous call do not accumulate.
            m.reset();
        }

        // Rotation about the origin moves the image into negative coordinates, and each
        // translation puts it back in the positive quadrant. For example, after 180 degrees x
        // spans -oldWidth..0 and y spans -oldHeight..0, hence the shift by oldWidth and oldHeight.
        m.postRotate(rotation);
        if (rotation == 90) {
            m.postTranslate(oldHeight, 0);
        } else if (rotation == 180) {
            m.postTranslate(oldWidth, oldHeight);
        } else if (rotation == 270) {
            m.postTranslate(0, oldWidth);
        }

        // Mirroring maps x to -x, so the image is shifted right by its current width, which is
        // oldHeight after a quarter turn; flipV does the same vertically. Both run after the
        // rotation, so they mirror the rotated image.
        if (flipH) {
            m.postScale(-1, 1);
            if (rotation % 180 == 0) {
                m.postTranslate(oldWidth, 0);
            } else {
                m.postTranslate(oldHeight, 0);
            }
        }
        if (flipV) {
            m.postScale(1, -1);
            if (rotation % 180 == 0) {
                m.postTranslate(0, oldHeight);
            } else {
                m.postTranslate(0, oldWidth);
            }
        }

        // Scaling comes last, in rotated space, matching the sizes computeFittedScale derived from
        // the rotated dimensions.
        m.postScale(scaleInfo.scaleX, scaleInfo.scaleY);

        c.drawBitmap(bitmap, m, p);

        // release the canvas
        c.setBitmap(null);

        bitmap = newBitmap;

        return bitmap;
    }
    /**
     * draw image to the canvas center, scaled to fit the surface size.
     *
     * @param temp - reused as the destination rectangle
     */
    public static void drawCenterCrop(Canvas canvas, Paint paint, final Bitmap bitmap, final int surfaceWidth, final int surfaceHeight, RectF temp) {
        // Draws the whole bitmap scaled uniformly to fit the surface and centred, leaving the
        // uncovered bands untouched. Example: a 1000x500 bitmap on an 800x800 surface gives scaleX
        // 0.8 and scaleY 1.6, so the else branch uses scaleX. Then y = (800 - 400) / 2 = 200, and
        // temp becomes (0, 200, 800, 600).
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // A size off by at most one pixel on both sides, such as even rounding produces, is drawn
        // unscaled at the origin.
        if (Math.abs(bitmapWidth - surfaceWidth) <= 1 && Math.abs(bitmapHeight - surfaceHeight) <= 1) {
            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            float scaleX = surfaceWidth / (float) bitmapWidth;
            float scaleY = surfaceHeight / (float) bitmapHeight;
            if (scaleX > scaleY) {
                float x = (surfaceWidth - bitmapWidth * scaleY) / 2;
                temp.set(x, 0, surfaceWidth - x, surfaceHeight);
            } else {
                float y = (surfaceHeight - bitmapHeight * scaleX) / 2;
                temp.set(0, y, surfaceWidth, surfaceHeight - y);
            }
            canvas.drawBitmap(bitmap, null, temp, paint);
        }
    }

    @Deprecated
    public static void splitVideo(String inputPath, String outPath, double startTimeSeconds, double endTimeSeconds, final int maxSize)
    {
        // Runs with no listener and scaleProgress false, so audio is merged whenever the input has
        // any.
        splitVideoWithProgress(inputPath, outPath, startTimeSeconds, endTimeSeconds, maxSize, false, null);
    }

    /**
     * Frames go to outPath + ".tmp.mp4" first. Audio is merged from the input only when
     * scaleProgress is false and the input has audio, and the temporary file is then deleted;
     * otherwise it is renamed to outPath.
     */
    @Deprecated
    public static void splitVideoWithProgress(final String inputPath, final String outPath, double startTime, double endTime,
                                              final int maxSize,
                                              final boolean scaleProgress,
                                              final ProgressListener progressListener) {
        Log.e("MediaUtils", "splitVideo called");
        String tmpOutputPath = outPath + ".tmp.mp4";

        Paint paint = new Paint();
        ExtractionState      state = new ExtractionState();
        FrameExtractor.FrameListener stillVideoCb = new VideoFrameWriter(state, progressListener, scaleProgress, maxSize, tmpOutputPath, paint);
        BaseFrameExtractor extractor = new FrameExtractor(inputPath);
        extractor.setListener(stillVideoCb);
        extractor.extractRange(startTime, endTime);
        //                    ^
        //                    |
        //              这一步已经同步等成功或失败了

        if (state.encoder == null) {
            throw new RuntimeException("No frame be extracted.");
        } else {
            // encoder is created on the first frame that resizes successfully, so any error
            // recorded after that is rethrown wrapped here. When no encoder exists, the no-frame
            // message above wins even if an error was recorded.
            if (state.error != null) throw new RuntimeException(state.error);
            final MediaInfo mediaInfoByMedialib = new MediaApi().readMediaInfo(inputPath);
            if (!scaleProgress && mediaInfoByMedialib.hasAudio()) {
                // The temporary file is deleted before the merge result is checked, so it is gone
                // whether or not mergeVideoEx succeeded.
                int result = new MediaApi().mergeVideoEx(tmpOutputPath, inputPath, outPath, 0, startTime);
                new File(tmpOutputPath).delete();
                if (result < 0) {
                    throw new RuntimeException("mergeVideoEx error " + result);
                }
            } else {
                boolean renameTo = new File(tmpOutputPath).renameTo(new File(outPath));
                if(!renameTo) {
                    throw new RuntimeException("splitVideo renameTo error");
                }
            }
        }
    }

    /**
     * The cast to T is erased and unchecked, so a checked exception is thrown without being
     * declared. The RuntimeException return value is never produced; it only lets callers write
     * throw sneakyThrow(e) to satisfy flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Result of computeFittedScale: the output size in pixels and the factors applied after
     * rotation. transformBitmap may lower width and height to even values without changing the
     * factors.
     */
    public static class ScaleInfo {
        public int width;
        public int height;
        public float scaleX;
        public float scaleY;
    }

    /**
     * Not synchronized. The caller reads it only after the blocking extractRange returns.
     */
    static class ExtractionState {
        /**
         * Created lazily by VideoFrameWriter from the first frame's size. It is still null after
         * extraction if no frame got that far.
         */
        public FrameWriter encoder;
        /**
         * Failure recorded by onFrame or onError; while it is non-null, onFrame ignores further
         * frames.
         */
        public Exception error;
        /**
         * Raw, unscaled progress of the last report, used to throttle listener calls.
         */
        public double lastProgress;

        public ExtractionState() {

        }

        /**
         * Selects SurfaceFrameWriter over FrameToMp4Writer on releases at JELLY_BEAN_MR2 or later
         * whose version string does not contain 4.4.2.
         */
        public boolean useHardwareEncoder() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !Build.VERSION.RELEASE.contains("4.4.2");
        }
    }
}
