/*
 * Splash screen that sets up crash reporting, resets the stored daily ad state once its saved date
 * has passed, and reads a configuration node from Firebase Realtime Database once, handing the
 * result to SplashConfigListener. The read only runs when a network check passes. initAds builds
 * and loads an interstitial whose events go to SplashAdListener, and getInterstitialAd gives
 * static access to an activity's ad. startTimeMillis and savedClickCount are static, so they are
 * shared across instances and set again on each onCreate. isNetworkAvailable is a separate static
 * connectivity check that can fall back to an HTTP request.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import app.ads.PrefsManager;
import app.ads.AdManager;
import app.video.listeners.SplashConfigListener;
import app.video.listeners.SplashAdListener;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class SplashActivity_loveVedioMaker extends AppCompatActivity {

    /**
     * Launch time in epoch milliseconds, written on each onCreate.
     */
    public static long startTimeMillis=0;
    public static int savedClickCount=0;
    public InterstitialAd interstitialAd;
    public String fcmToken = "";

    private void initAds() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(PrefsManager.getFull());

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    public static InterstitialAd getInterstitialAd(SplashActivity_loveVedioMaker activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_splash);

        // Read before the reset below, so it keeps the count from before any reset.
        savedClickCount = PrefsManager.getAdMobAdsClickCount();

        startTimeMillis = Calendar.getInstance().getTimeInMillis();

        // getToken returns null while no token has been issued yet, which replaces the empty
        // default.
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        // The saved date is a string of epoch milliseconds; once it is earlier than now, ads are
        // turned back on and the click count is zeroed. Example: saved 1000, now 5000, so the
        // reset runs. A value that does not parse as a long makes parseLong throw
        // NumberFormatException.
        if (Long.parseLong(PrefsManager.getAdMobDateSave()) < startTimeMillis) {
            Log.d("CheckDate", "In");
            PrefsManager.setAdMobAdsShow("true");
            PrefsManager.setAdMobAdsClickCount(0);
        }

        // Uses AdManager's check, not isNetworkAvailable below; when it returns false the Firebase
        // read is skipped.
        if (AdManager.isNetworkAvailable(this, true)) {
            FirebaseDatabase.getInstance().getReference()
                    .child("Nature_Effect_Photo_Video_Maker_KT").addListenerForSingleValueEvent(new SplashConfigListener(this));
        }
    }

    /**
     * Checks in stages: the active network's state first, then an HTTP request, then a scan of
     * every network by type name.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network that is connected or still connecting counts as available at once.
        if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) ||
                (activeNetworkInfo != null && activeNetworkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable())) {
            return true;
        }

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                URL url = new URL("http://www.google.com");

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(3000);
                connection.connect();

                // Only HTTP 200 counts; a redirect or any other status gives false, as does any
                // IOException, including the 3-second connect timeout.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo[] networkInfoList = connectivityManager.getAllNetworkInfo();
                // Returns true on the first WIFI or MOBILE entry that is both connected and
                // available; other types are only printed.
                for (NetworkInfo networkInfo : networkInfoList) {
                    System.out.println("get network type :::" + networkInfo.getTypeName());
                    if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                        if (networkInfo.isConnected()) {
                            if (networkInfo.isAvailable()) {
                                return true;
                            }
                        }
                    }
                    if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                        if (networkInfo.isConnected()) {
                            if (networkInfo.isAvailable()) {
                                return true;
                            }
                        }
                    }
                }
                // An empty list, or no entry that qualifies, gives false.
                return false;
            } else {
                return false;
            }
        }
    }

}
