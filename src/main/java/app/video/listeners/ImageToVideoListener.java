/*
 * Implements ProcessListener for the image-to-video activity with its start, failure, finish and
 * success callbacks all left empty, so a process reporting to it gets no reaction from this class.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

import app.media.ProcessListener;

public class ImageToVideoListener implements ProcessListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public ImageToVideoListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess() {
    }
}
