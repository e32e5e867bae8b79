/*
 * Click handler that restores the video maker's zoom to the value fixed at construction and passes
 * it to the zoom controller and view. It also sets the zoom seek bar back to 0 and stops the
 * controls fader if it is running.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class ZoomResetClickListener implements View.OnClickListener {

    public final ImageToVideoMakerActivity_loveVedioMaker.ZoomUpdater zoomUpdater;

    public final float zoom;

    public ZoomResetClickListener(ImageToVideoMakerActivity_loveVedioMaker.ZoomUpdater zoomUpdater, float zoom) {
        this.zoomUpdater = zoomUpdater;
        this.zoom = zoom;
    }

    @Override
    public void onClick(View v) {
        ImageToVideoMakerActivity_loveVedioMaker activity = zoomUpdater.activity;

        // The activity field is set before the controller, so both hold the same value when
        // updateZoomView runs.
        activity.zoomLevel = zoom;

        activity.zoomController.setZoom(activity.zoomLevel);

        zoomUpdater.updateZoomView();

        // Progress becomes 0 whatever zoom value was restored, so the bar shows its start
        // position.
        activity.zoomSeekBar.setProgress(0);

        // stop is called only while running is true, so a fader that is already stopped is left
        // alone.
        if (activity.controlsFader.running) {

            activity.controlsFader.stop();

        }

    }

}
