/*
 * Redraws the maker screen's music views and refreshes its player runnable; it updates views, so
 * run it on the UI thread.
 */
package app.video.listeners;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

/**
 * Refreshes the maker screen.
 */
public class MusicRefreshRunnable implements Runnable {

    public final ImageToVideoMakerActivity_loveVedioMaker maker;

    public MusicRefreshRunnable(ImageToVideoMakerActivity_loveVedioMaker audioMaker) {
        this.maker = audioMaker;
    }

    @Override
    public void run() {
        maker.updateMusicViews();
        maker.playerRunnable.refresh();
    }
}
