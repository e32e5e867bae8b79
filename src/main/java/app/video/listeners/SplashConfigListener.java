package app.video.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

import app.ads.AdManager;
import app.ads.PrefsManager;

/**
 * Reads the remote config snapshot at splash, copies its values into PrefsManager and starts ad
 * loading. It then always moves on to the home screen.
 */
public class SplashConfigListener implements e.k.d.e.Q {

    public final SplashActivity_loveVedioMaker activity;
    public String keyPrefix;

    public SplashConfigListener(SplashActivity_loveVedioMaker activity) {
        this.activity = activity;
        // Ad key names get this prefix. While it is empty, keys such as "banner" are read as they
        // are.
        keyPrefix = "";
    }

    @Override
    public void a(@d.b.H e.k.d.e.e_2 dataSnapshot) {
        String key;
        String videoKey, getGifKey, videoUrlKey, videoDataUrl, appId, bannerKey, fullKey, nativeKey, adUrl, adImage, adImagePrefix = "http://ads.example/";
        String rVideo, fb_fullKey;
        Intent toHome;

        appId = dataSnapshot.a(keyPrefix + "app_id").a(String.class);
        videoUrlKey = dataSnapshot.a("url").a(String.class);
        videoDataUrl = dataSnapshot.a("data_url").a(String.class);
        bannerKey = dataSnapshot.a(keyPrefix + "banner").a(String.class);
        fullKey = dataSnapshot.a(keyPrefix + "full").a(String.class);
        nativeKey = dataSnapshot.a(keyPrefix + "native").a(String.class);
        rVideo = dataSnapshot.a(keyPrefix + "r_video").a(String.class);
        fb_fullKey = dataSnapshot.a("fb_full").a(String.class);

        getGifKey = dataSnapshot.a("GetGifArray").a(String.class);
        videoKey = dataSnapshot.a("VideoArray").a(String.class);
        String magicKey = dataSnapshot.a("MagicArray").a(String.class);

        adUrl = dataSnapshot.a("ad_url").a(String.class);
        adImage = dataSnapshot.a("ad_img").a(String.class);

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
        // The stored image value is adImagePrefix followed by the snapshot's ad_img value.
        adImage = adImagePrefix + adImage;
        PrefsManager.setAdImg(adImage);

        // Ad loading starts only after every value above has been saved.
        AdManager.loadNativeAd(activity);
        AdManager.loadInterstitialAds(activity);
        AdManager.loadFacebookInterstitial(activity);

        activity.fcmToken = FirebaseInstanceId.d().f();
        key = "Nature_Effect_Photo_Video_Maker_KT_FCM";
        // the token is stored only once
        if (PrefsManager.getFcmTokenId().equals("") && activity.fcmToken != null && !activity.fcmToken.equals("")) {
            Log.d("strToken", "FCM token received");
            // The token is uploaded under the fixed key and then saved locally. That makes the
            // check above false on later launches.
            e.k.d.e.q.c().b(key).p().e("token_id").b((Object) activity.fcmToken);
            PrefsManager.setFcmTokenId(activity.fcmToken);
        }

        toHome = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(toHome);
        activity.finish();
    }

    /**
     * On a read error nothing is written, so earlier saved values stay, and the app still goes
     * home.
     */
    @Override
    public void a(@d.b.H e.k.d.e.f_2 databaseError) {
        Intent toHome = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(toHome);
        activity.finish();
    }
}
