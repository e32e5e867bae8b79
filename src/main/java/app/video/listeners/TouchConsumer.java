/*
 * Blocks touches on the view it is set on: returning true from onTouch marks every event as
 * handled, so the view's own touch handling, clicks included, never runs.
 */
package app.video.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Consumes every touch event it receives.
 */
public class TouchConsumer implements View.OnTouchListener {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;

    public TouchConsumer(ImageToVideoMakerActivity_loveVedioMaker videoMaker) {
        this.maker = videoMaker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
