/*
 * Applies a frame when its row is tapped: it sets the drawable id on the activity, scales the
 * drawable to the video size, writes it as a PNG to AppPaths.frameFile and rebinds the frame list
 * so the checkmark moves. Tapping the current frame does nothing.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.media.AppPaths;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int resId;
    public final int position;

    public FrameClickListener(FrameAdapter adapter, int resId, int position) {
        this.adapter = adapter;
        this.resId = resId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (resId == adapter.activity.getFrame()) {

        } else if (resId != -1) {
            // An id of -1 is skipped like the current frame; the activity is updated before the
            // file is written, so it changes even if writing fails.
            adapter.activity.setFrame(resId);
            AppPaths.prepareFile(AppPaths.frameFile);
            Bitmap bitmap;
            // Row 0 writes the transparent ic_trans image, so choosing no frame still leaves a
            // full-size overlay file.
            if (position == 0)
                bitmap = BitmapFactory.decodeResource(adapter.activity.getResources(),
                        R.drawable.ic_trans);
            else {
                bitmap = BitmapFactory.decodeResource(adapter.activity.getResources(),
                        resId);
            }
            // Scaling ignores aspect ratio and uses no filtering, stretching the frame to exactly
            // videoWidth by videoHeight.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    MyApplication.videoWidth,
                    MyApplication.videoHeight, false);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(
                        AppPaths.frameFile);
                // PNG ignores the quality argument but keeps the alpha channel an overlay needs.
                scaled.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Frees the scaled bitmap's pixels once written; it must not be used after this.
            scaled.recycle();
            System.gc();
            adapter.notifyDataSetChanged();
        }
    }
}
