/*
 * Handles one read of the remote Firebase configuration on the splash screen. onDataChange copies
 * ad unit keys, content URLs and array strings from the snapshot's children into PrefsManager. It
 * then starts loading native, interstitial and Facebook interstitial ads, writes the device's FCM
 * token to the database once and opens the home screen. onCancelled skips all of this and opens
 * the home screen at once, so either outcome ends the splash the same way.
 */
package app.video.listeners;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

import app.ads.AdManager;
import app.ads.PrefsManager;

public class SplashConfigListener implements ValueEventListener {

    public final SplashActivity_loveVedioMaker activity;
    /**
     * Put in front of the child names app_id, banner, full, native and r_video. The URL, array, ad
     * and fb_full children are read without it.
     */
    public String keyPrefix;

    public SplashConfigListener(SplashActivity_loveVedioMaker activity) {
        this.activity = activity;
        keyPrefix = "";
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        String key;
        String videoKey, getGifKey, videoUrlKey, videoDataUrl, appId, bannerKey, fullKey, nativeKey, adUrl, adImage, adImagePrefix = "http://ads.example/";
        String rVideo, fb_fullKey;
        Intent toHome;

        // getValue returns null for a missing child, and those nulls go to PrefsManager as they
        // are.
        appId = dataSnapshot.child(keyPrefix + "app_id").getValue(String.class);
        videoUrlKey = dataSnapshot.child("url").getValue(String.class);
        videoDataUrl = dataSnapshot.child("data_url").getValue(String.class);
        bannerKey = dataSnapshot.child(keyPrefix + "banner").getValue(String.class);
        fullKey = dataSnapshot.child(keyPrefix + "full").getValue(String.class);
        nativeKey = dataSnapshot.child(keyPrefix + "native").getValue(String.class);
        rVideo = dataSnapshot.child(keyPrefix + "r_video").getValue(String.class);
        fb_fullKey = dataSnapshot.child("fb_full").getValue(String.class);

        getGifKey = dataSnapshot.child("GetGifArray").getValue(String.class);
        videoKey = dataSnapshot.child("VideoArray").getValue(String.class);
        String magicKey = dataSnapshot.child("MagicArray").getValue(String.class);

        adUrl = dataSnapshot.child("ad_url").getValue(String.class);
        adImage = dataSnapshot.child("ad_img").getValue(String.class);

        PrefsManager.setBanner(bannerKey);
        PrefsManager.setFull(fullKey);
        PrefsManager.setNative(nativeKey);

        PrefsManager.setRVideo(rVideo);
        PrefsManager.setFbFull(fb_fullKey);

        PrefsManager.setUrl(videoUrlKey);
        PrefsManager.setDataUrl(videoDataUrl);

        PrefsManager.setVideoArray(videoKey);
        PrefsManager.setMagicArray(magicKey);

        Log.d("Checjdkd", getGifKey + " " + videoUrlKey + " " + videoDataUrl + " " + videoKey + " " + magicKey);
        PrefsManager.setGetGifArray(getGifKey);

        PrefsManager.setAdUrl(adUrl);
        // The image name is joined to a fixed prefix, so a missing ad_img child gives the text
        // "null" after the prefix.
        adImage = adImagePrefix + adImage;
        PrefsManager.setAdImg(adImage);

        // Ad loading starts only after every key above has been stored.
        AdManager.loadNativeAd(activity);
        AdManager.loadInterstitialAds(activity);
        AdManager.loadFacebookInterstitial(activity);

        // getToken can return null before a token exists, and the check below allows for that.
        activity.fcmToken = FirebaseInstanceId.getInstance().getToken();
        key = "Nature_Effect_Photo_Video_Maker_KT_FCM";
        // the token is stored only once
        if (PrefsManager.getFcmTokenId().equals("") && activity.fcmToken != null && !activity.fcmToken.equals("")) {
            Log.d("strToken", "FCM token received");
            // push() creates a child with a new unique key under the fixed path, so each write
            // adds a record and does not replace one.
            FirebaseDatabase.getInstance().getReference(key).push().child("token_id").setValue(activity.fcmToken);
            // Saving the token locally makes the stored-token check fail on later runs, so the
            // database write is not repeated.
            PrefsManager.setFcmTokenId(activity.fcmToken);
        }

        toHome = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(toHome);
        activity.finish();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // When the read is cancelled or denied, no preferences change and no ads are requested.
        Intent toHome = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(toHome);
        activity.finish();
    }
}
