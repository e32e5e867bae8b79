package app.video.listeners;

import android.graphics.Bitmap;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Shows a loaded bitmap in the preview image.
 */
public class BitmapTarget extends e.f.a.h.a.p<Bitmap> {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public BitmapTarget(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void a(@d.b.H Bitmap resource, @d.b.I e.f.a.h.b.f_2<? super Bitmap> transitionFactory) {
        activity.previewImage.setImageBitmap(resource);
    }
}
