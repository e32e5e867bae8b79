/*
 * Clears Glide's disk cache for the maker screen's context; Glide requires this call off the main
 * thread, so it runs in its own Thread.
 */
package app.video.listeners;

import com.bumptech.glide.Glide;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Runs the image loader's cache call off the UI thread.
 */
public class ClearDiskCacheThread extends Thread {
    public final ImageToVideoMakerActivity_loveVedioMaker maker;

    public ClearDiskCacheThread(ImageToVideoMakerActivity_loveVedioMaker videoMaker) {
        this.maker = videoMaker;
    }

    @Override
    public void run() {
        Glide.get(this.maker).clearDiskCache();
    }
}
