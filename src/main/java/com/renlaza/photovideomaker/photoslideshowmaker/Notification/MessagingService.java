/*
 * Each incoming push message creates a new interstitial with the placement id stored in
 * PrefsManager and starts loading it. The field is replaced on every message, so only the latest
 * ad stays referenced here.
 */
package com.renlaza.photovideomaker.photoslideshowmaker.Notification;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ads.PrefsManager;
import app.notification.NotificationAdListener;
import app.notification.NotificationApiCallback;
import e.q.a.a.api.ApiServiceFactory;

/**
 * Each push message loads the Audience Network interstitial; NotificationAdListener shows it or
 * reports the failure through sendFailedLoadLog.
 */
public class MessagingService extends FirebaseMessagingService {
    public InterstitialAd interstitialAd;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("NotificationLog", "Message received");
        interstitialAd = new InterstitialAd(this, PrefsManager.getFbFull());
        interstitialAd.setAdListener(new NotificationAdListener(this));
        interstitialAd.loadAd();
    }

    public void sendFailedLoadLog(String fcmToken, String packageName) {
        // The stored URL is used both to build the service and as the call's first argument; the
        // reply goes to NotificationApiCallback.
        ApiServiceFactory.createService(PrefsManager.getUrl())
                .registerFcm(PrefsManager.getUrl(), fcmToken, packageName)
                .enqueue(new NotificationApiCallback(this));
    }
}
