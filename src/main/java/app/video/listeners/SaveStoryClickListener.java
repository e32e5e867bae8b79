/*
 * Handles the save button of the story-name dialog. If a Facebook interstitial is loaded, it only
 * shows the ad, with StoryNameAdListener attached, and returns. Otherwise it hides the loading
 * dialog and checks that the name is not empty and that the video folder has no file of that name.
 * It then stops preview playback, closes the dialog and starts video creation. With no
 * interstitial object it only cancels the dialog.
 */
package app.video.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;
import app.media.AppPaths;

import java.io.File;

public class SaveStoryClickListener implements View.OnClickListener {

    public final ImageToVideoMakerActivity_loveVedioMaker activity;
    public final EditText storyNameInput;

    public SaveStoryClickListener(ImageToVideoMakerActivity_loveVedioMaker activity, EditText storyNameInput) {
        this.activity = activity;
        this.storyNameInput = storyNameInput;
    }

    @Override
    public void onClick(View view) {
        AdManager.showLoadingDialog(activity);

        InterstitialAd interstitialAd = AdManager.getFacebookInterstitial(activity);

        if (interstitialAd != null) {
            // The listener is attached before the load check, so it is in place whenever show()
            // runs.
            interstitialAd.setAdListener(new StoryNameAdListener(this));
            try {
                if (interstitialAd.isAdLoaded()) {
                    try {
                        interstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                AdManager.hideLoadingDialog();
                // Appending "" turns the Editable into a String. Spaces are kept, so a name made
                // of spaces passes the empty check.
                activity.storyName = storyNameInput.getText() + "";

                if (activity.storyName.equals("")) {
                    Toast.makeText(activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
                    storyNameInput.setFocusable(true);
                    storyNameInput.setSelected(true);
                    return;
                }
                File direct = new File(AppPaths.videoDir.getAbsolutePath());
                File output = new File(direct, activity.storyName + ".mp4");
                // Each name maps to <name>.mp4 in the video folder, so an existing file with that
                // name stops the save and is not overwritten.
                if (output.exists()) {
                    Toast.makeText(activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();

                    storyNameInput.setFocusable(true);
                    storyNameInput.setSelected(true);
                    return;
                }
                activity.handler.removeCallbacks(activity.playerRunnable);
                // The hidden soft-input state closes the keyboard with the dialog.
                ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(activity).dismiss();
                activity.createVideo();
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the method returns here and skips the final cancel.
                return;
            }
        }
        ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(activity).cancel();
    }
}
