/*
 * Closes the store activity's watch-ad dialog when its view is clicked, without starting any ad or
 * download.
 */
package app.video.listeners;

import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.StoreActivity;

public class DismissClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    public DismissClickListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.watchAdDialog.dismiss();
    }
}
