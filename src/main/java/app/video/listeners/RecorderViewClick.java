/*
 * onClick only writes two error-level log lines under the tag "Check". It changes no state and
 * does not touch the stored slideshow activity.
 */
package app.video.listeners;

import android.util.Log;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class RecorderViewClick implements View.OnClickListener {
    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public RecorderViewClick(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("Check", "mock_recorder_view click");
        Log.e("Check", "f17136w.mo3562c() will call; ");
    }
}
