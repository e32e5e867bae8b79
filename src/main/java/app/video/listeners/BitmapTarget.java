/*
 * Receives a Glide bitmap load and puts the finished bitmap into the video maker activity's
 * previewImage view. No placeholder or failure callback is overridden, so only a successful load
 * changes the preview.
 */
package app.video.listeners;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class BitmapTarget extends SimpleTarget<Bitmap> {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public BitmapTarget(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transitionFactory) {
        // The transition argument is ignored, so the bitmap appears with no animation.
        activity.previewImage.setImageBitmap(resource);
    }
}
