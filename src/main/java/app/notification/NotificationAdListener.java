/*
 * Interstitial ad callbacks for MessagingService. When an ad loads, it is shown at once if the
 * service's interstitialAd still reports loaded, and the show time in milliseconds is stored
 * through PrefsManager.setTimeShowAd. A load error is logged and reported through
 * service.sendFailedLoadLog with the FCM token and package name. The display, dismiss, click and
 * impression callbacks do nothing.
 */
package app.notification;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.Notification.MessagingService;

import app.ads.PrefsManager;

public class NotificationAdListener implements InterstitialAdListener {
    public final MessagingService service;

    public NotificationAdListener(MessagingService service) {
        this.service = service;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("NotificationLog", "Error : " + adError.getErrorMessage());
        service.sendFailedLoadLog(PrefsManager.getFcmTokenId(), service.getPackageName());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("NotificationLog", "Loaded");
        if (service.interstitialAd.isAdLoaded()) {
            service.interstitialAd.show();
            PrefsManager.setTimeShowAd(System.currentTimeMillis());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
