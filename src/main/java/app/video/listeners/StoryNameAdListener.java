/*
 * Finishes the save-story flow once a com.facebook.ads interstitial closes. When the ad is
 * displayed it hides AdManager's loading dialog. When the ad is dismissed it checks the name in
 * the holder's storyNameInput and, if the name is accepted, stops the preview, closes the save
 * dialog, starts createVideo and loads the next interstitial. The load, click, impression and
 * error callbacks do nothing, so if the ad errors, nothing here moves forward.
 */
package app.video.listeners;

import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageToVideoMakerActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import java.io.File;

import app.ads.AdManager;
import app.media.AppPaths;

public class StoryNameAdListener implements InterstitialAdListener {
    public final SaveStoryClickListener holder;

    public StoryNameAdListener(SaveStoryClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AdManager.hideLoadingDialog();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Appending "" turns the Editable into a String. An empty result shows a toast and puts
        // focus back on the field, leaving the dialog open.
        holder.activity.storyName = holder.storyNameInput.getText() + "";
        if (holder.activity.storyName.equals("")) {
            Toast.makeText(holder.activity, R.string.please_enter_story_name_, Toast.LENGTH_SHORT).show();
            holder.storyNameInput.setFocusable(true);
            holder.storyNameInput.setSelected(true);
            return;
        }

        File file = new File(AppPaths.videoDir.getAbsolutePath());
        // A name that matches an existing file is refused the same way; for example, "trip" is
        // refused when videoDir already holds trip.mp4.
        if (new File(file, holder.activity.storyName + ".mp4").exists()) {
            Toast.makeText(holder.activity, R.string.video_name_already_exist_, Toast.LENGTH_SHORT).show();
            holder.storyNameInput.setFocusable(true);
            holder.storyNameInput.setSelected(true);
            return;
        }

        // Pending playerRunnable posts are removed first, so the preview stops advancing before
        // createVideo runs.
        holder.activity.handler.removeCallbacks(holder.activity.playerRunnable);
        ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(holder.activity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ImageToVideoMakerActivity_loveVedioMaker.getSaveDialog(holder.activity).dismiss();
        holder.activity.createVideo();
        AdManager.loadFacebookInterstitial(holder.activity);
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }
}
