/*
 * Gates the create-video button on how many images are selected before it calls onSelectionDone,
 * and picks the rule from the global AdManager.templateMode string. In "magic" mode the count must
 * reach the size of AppConfig.selectedPaths. In "lyrical" mode and in every other mode at least
 * three images are needed. Any shortfall shows a short toast.
 */
package app.video.listeners;

import android.view.View;
import android.widget.Toast;

import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.ui.misc.AppConfig;

public class CreateVideoClickListener implements View.OnClickListener {
    public final ImageSelectionActivity_loveVedioMaker activity;

    public CreateVideoClickListener(ImageSelectionActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.templateMode.equals("magic")) {
            // Example: with 5 paths in AppConfig.selectedPaths, selecting 4 images shows the
            // toast, while selecting 5 or more proceeds.
            if (activity.app.getSelectedImages().size() < AppConfig.selectedPaths.size())
                Toast.makeText(activity, "Must select " + AppConfig.selectedPaths.size() + " images.", Toast.LENGTH_SHORT).show();
            else
                activity.onSelectionDone();
        } else if (AdManager.templateMode.equals("lyrical")) {
            if (activity.app.getSelectedImages().size() <= 2)
                Toast.makeText(activity, R.string.select_more_than_2_images_for_create_video, Toast.LENGTH_SHORT).show();
            else
                activity.onSelectionDone();
        } else if (activity.app.getSelectedImages().size() <= 2)
            Toast.makeText(activity, R.string.select_more_than_2_images_for_create_video, Toast.LENGTH_SHORT).show();
        else
            activity.onSelectionDone();
    }
}
