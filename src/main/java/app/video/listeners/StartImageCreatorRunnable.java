/*
 * Resets shared frame state on the application object, then starts the image creator service with
 * the selected theme as the "selected_theme" extra. The resets come before startService, so the
 * service starts with the stop flag false, an empty frame path list and minChangedIndex at
 * Integer.MAX_VALUE.
 */
package app.video.listeners;

import android.content.Intent;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.ImageCreatorService;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class StartImageCreatorRunnable implements Runnable {

    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public StartImageCreatorRunnable(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.stopImageCreation = false;
        activity.application.framePaths.clear();
        activity.application.minChangedIndex = Integer.MAX_VALUE;
        Intent intent = new Intent(activity.getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", activity.application.getSelectedTheme());
        activity.startService(intent);
    }
}
