/*
 * Starts the preview player when the bottom sheet becomes fully expanded. On STATE_EXPANDED it
 * calls playerRunnable.start() unless isRunning() already reports true, so repeated expansions do
 * not start it twice. Sliding and every other state, collapse included, do nothing here.
 */
package app.video.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public SheetStateCallback(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(@NonNull View view, float f) {
    }

    @Override
    public void onStateChanged(@NonNull View view, int state) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            if (!activity.playerRunnable.isRunning()) {
                activity.playerRunnable.start();
            }
        }
    }
}
