/*
 * Starts the download flow for one store theme when its view is clicked, by passing the activity
 * and the MediaOption to StoreActivity.requestDownload.
 */
package app.video.listeners;

import android.view.View;

import app.video.model.MediaOption;

import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

public class ThemeDownloadClickListener implements View.OnClickListener {

    public final StoreActivity activity;
    public final MediaOption item;

    public ThemeDownloadClickListener(StoreActivity host, MediaOption downloadItem) {
        this.activity = host;
        this.item = downloadItem;
    }

    @Override
    public void onClick(View v) {
        StoreActivity.requestDownload(activity, item);
    }
}
