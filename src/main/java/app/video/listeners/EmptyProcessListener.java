/*
 * ProcessListener whose four callbacks, onStart, onSuccess, onFailure and onFinish, all do
 * nothing, so a process given this listener reports to no one. The stored activity is not read.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageEditActivity_loveVedioMaker;

import app.media.ProcessListener;

public class EmptyProcessListener implements ProcessListener {
    public final ImageEditActivity_loveVedioMaker activity;

    public EmptyProcessListener(ImageEditActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }
}
