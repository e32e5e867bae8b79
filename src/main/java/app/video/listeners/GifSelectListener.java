/*
 * Passes a GIF chosen in the adapter on to the video maker activity's onGifClick. It logs the
 * position and parent path and forwards position, file path and parent path unchanged.
 */
package app.video.listeners;

import android.util.Log;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;

public class GifSelectListener implements GifAdapter.OnGifClickListener {

    public final ImageToVideoMakerActivity_loveVedioMaker activity;

    public GifSelectListener(ImageToVideoMakerActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onGifSelected(View view, int position, String filePath, String parentFilePath) {
        Log.e("MainActivity", "ongifclick called i = " + position + " parentFilePath = " + parentFilePath);
        activity.onGifClick(position, filePath, parentFilePath);
    }
}
