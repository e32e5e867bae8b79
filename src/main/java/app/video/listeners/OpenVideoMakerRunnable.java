/*
 * Runnable that opens the video maker screen and then finishes the title activity, so pressing
 * back from the video maker does not return to it.
 */
package app.video.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.AddTitleActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class OpenVideoMakerRunnable implements Runnable {

    public final AddTitleActivity_loveVedioMaker activity;

    public OpenVideoMakerRunnable(AddTitleActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ImageToVideoMakerActivity_loveVedioMaker.class));
        activity.finish();
    }
}
