package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;

import app.ads.AdManager;
import app.ads.PrefsManager;
import com.google.android.gms.ads.InterstitialAd;

/**
 * LyricalCategoryAction is attached to the interstitial before isLoaded() and opens the category
 * from its onAdClosed().
 */
public class LyricalButtonClickListener implements View.OnClickListener {

    public final MainActivity_Animation_loveVedioMaker activity;

    public LyricalButtonClickListener(MainActivity_Animation_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        InterstitialAd mad = AdManager.getInterstitialAd(activity);

        if (mad != null) {

            mad.setAdListener(new LyricalCategoryAction(this));

            try {

                // Show the ad if it is ready, otherwise open the category directly
                if (mad.isLoaded()) {

                    try { mad.show(); } catch (Exception e) { e.printStackTrace(); }

                } else {

                    // This branch repeats LyricalCategoryAction.onAdClosed() but loads no interstitial.
                    // Keep the tag and the extras identical in both places.
                    AdManager.templateMode = "lyrical";

                    Intent intent = new Intent(activity, LyricalActivity.class);

                    intent.putExtra("array", "" + PrefsManager.getVideoArray());

                    intent.putExtra("title", "Lyrical Status VideoGetcategory");

                    activity.startActivity(intent);

                }

            } catch (Exception e) { e.printStackTrace(); }

        }

    }

}
