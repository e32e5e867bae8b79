package app.common.utils;

import android.app.Activity;

import app.ads.AdManager;

/**
 * The one ad helper of the process; made by the home screen, it has the shared interstitials
 * loaded.
 */
public class AdHelper {

    private static AdHelper instance;

    private AdHelper(Activity activity) {
        AdManager.loadInterstitialAds(activity);
    }

    public static AdHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdHelper(activity);
        }
        return instance;
    }
}
