package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import app.ads.AdManager;
import app.ads.PrefsManager;
import com.google.android.gms.ads.InterstitialAd;

/**
 * MagicCategoryAction is attached to the interstitial before isLoaded() and opens the category from
 * its onAdClosed().
 */
public class MagicButtonClickListener implements View.OnClickListener {

    public final MainActivity_Animation_loveVedioMaker activity;

    public MagicButtonClickListener(MainActivity_Animation_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        InterstitialAd mad = AdManager.getInterstitialAd(activity);

        if (mad != null) {

            mad.setAdListener(new MagicCategoryAction(this));

            try {

                // Show the ad if it is ready, otherwise open the category directly
                if (mad.isLoaded()) {

                    try { mad.show(); } catch (Exception e) { e.printStackTrace(); }

                } else {

                    // This branch repeats MagicCategoryAction.onAdClosed() but loads no interstitial. Keep
                    // the tag and the extras identical in both places.
                    AdManager.templateMode = "magic";

                    Intent intent = new Intent(activity, LyricalActivity.class);

                    intent.putExtra("array", "" + PrefsManager.getMagicArray());

                    intent.putExtra("title", "Magic VideoGetcategory Status");

                    activity.startActivity(intent);

                }

            } catch (Exception e) { e.printStackTrace(); }

        }

    }

}
