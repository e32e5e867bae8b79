/*
 * Static accessors over one private SharedPreferences file named "MyApplication", opened through
 * the application instance on every call. Ad unit IDs, ad display counters and timestamps,
 * rate-popup flags, server URLs and cached JSON-like arrays are each stored under one key
 * constant. Getters supply a default when a key is missing, and setters write immediately through
 * an editor. There is no cached handle, so the application instance must exist before any method
 * is called.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivodor.progressrcvr.MyApplication;

public class PrefsManager {
    // Shared Preferences

    public static final String KEY_APP_ID = "App_id";
    /**
     * Every key below is paired with a getter and a setter that must use the same constant and the
     * same value type, or reads will fail or fall back to the default.
     */
    public static final String KEY_ADMOB_DATE_SAVE = "AdMobDateSave";
    public static final String KEY_ADMOB_ADS_SHOW = "AdMobAdsShow";
    public static final String KEY_ADMOB_ADS_CLICK_COUNT = "AdMobAdsClickCount";
    public static final String KEY_G_TAP = "g_tap";
    public static final String KEY_BANNER = "banner";
    public static final String KEY_FULL = "full";
    public static final String KEY_NATIVE = "native";
    public static final String KEY_R_VIDEO = "r_video";
    public static final String KEY_FB_FULL = "fb_full";
    public static final String KEY_TIME_SHOW_AD = "timeShowAd";
    public static final String KEY_FCM_TOKEN_ID = "FCMTokenID";

    public static final String KEY_RATE_US_POPUP = "RateUsPopUp";
    public static final String KEY_RATE_POPUP_SHOW = "rate_popup_show";
    public static final String KEY_URL = "url";
    public static final String KEY_DATA_URL = "dataUrl";
    public static final String KEY_VIDEO_ARRAY = "VideoArray";
    public static final String KEY_MAGIC_ARRAY = "MagicArray";
    public static final String KEY_GET_GIF_ARRAY = "GetGifArray";
    public static final String KEY_AD_URL = "ad_url";
    public static final String KEY_AD_IMG = "ad_img";


    /**
     * MODE_PRIVATE keeps the file readable only by this app; repeated calls return the same
     * preferences object from the platform cache.
     */
    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("MyApplication", Context.MODE_PRIVATE);
    }


    /**
     * Stored as a plain string; getAdMobDateSave returns "0" when nothing has been saved.
     */
    public static void setAdMobDate(String data) {

        getPrefs().edit().putString(KEY_ADMOB_DATE_SAVE, data).apply();
    }

    public static void setAdImg(String data) {
        getPrefs().edit().putString(KEY_AD_IMG, data).apply();
    }

    public static void setAdUrl(String data) {
        getPrefs().edit().putString(KEY_AD_URL, data).apply();
    }




    public static String getAdImg() {
        return getPrefs().getString(KEY_AD_IMG, "");
    }

    public static String getAdUrl() {
        return getPrefs().getString(KEY_AD_URL, "");
    }


    public static String getAppId() {
        return getPrefs().getString(KEY_APP_ID, "");
    }

    public static String getBanner() {
        return getPrefs().getString(KEY_BANNER, "");
    }

    public static void setFbFull(String data) {
        // commit writes synchronously and returns a success flag that is discarded here, unlike
        // the asynchronous apply used by most other setters.
        getPrefs().edit().putString(KEY_FB_FULL  , data).commit();
    }

    public static void setFull(String data) {
        getPrefs().edit().putString(KEY_FULL, data).apply();
    }
    public static String getFbFull() {
        return getPrefs().getString(KEY_FB_FULL, "");
    }

    public static String getFull() {
        return getPrefs().getString(KEY_FULL, "");
    }


    public static int getGTap() {
        // Defaults to 1, not 0, when the tap count has never been stored.
        return getPrefs().getInt(KEY_G_TAP, 1);
    }

    public static void setRVideo(String data) {
        // Written synchronously with commit, like setFbFull and setNative.
        getPrefs().edit().putString(KEY_R_VIDEO, data).commit();
    }

    public static void setRateUsPopUp(String data) {
        getPrefs().edit().putString(KEY_RATE_US_POPUP, data).apply();
    }


    public static String getNative() {
        return getPrefs().getString(KEY_NATIVE, "");
    }

    public static String getRVideo() {
        return getPrefs().getString(KEY_R_VIDEO, "");
    }

    public static String getRateUsPopUp() {
        // Defaults to the string "0" rather than an empty string, so callers comparing against "0"
        // treat an unset value the same as a stored "0".
        return getPrefs().getString(KEY_RATE_US_POPUP, "0");
    }

    public static String getRatePopupShow() {
        return getPrefs().getString(KEY_RATE_POPUP_SHOW, "");
    }


    public static long getTimeShowAd() {
        // Returns 0 when no time was ever stored; the stored long is whatever the caller passed to
        // setTimeShowAd.
        return getPrefs().getLong(KEY_TIME_SHOW_AD, 0);
    }

    public static String getUrl() {
        return getPrefs().getString(KEY_URL, "");
    }

    public static String getVideoArray() {
        return getPrefs().getString(KEY_VIDEO_ARRAY, "");
    }




    public static void setAdMobAdsShow(String data) {
        getPrefs().edit().putString(KEY_ADMOB_ADS_SHOW, data).apply();
    }

    public static int getAdMobAdsClickCount() {
        // Defaults to 0 clicks; the value must be written with setAdMobAdsClickCount, since
        // reading a key stored as another type throws ClassCastException.
        return getPrefs().getInt(KEY_ADMOB_ADS_CLICK_COUNT, 0);
    }

    public static String getAdMobAdsShow() {
        return getPrefs().getString(KEY_ADMOB_ADS_SHOW, "");
    }
    public static String getAdMobDateSave() {
        // Shares the "0" default with getRateUsPopUp.
        return getPrefs().getString(KEY_ADMOB_DATE_SAVE, "0");
    }


    public static void setAppId(String data) {
        getPrefs().edit().putString(KEY_APP_ID, data).apply();
    }

    public static void setBanner(String data) {
        getPrefs().edit().putString(KEY_BANNER, data).apply();
    }

    public static void setDataUrl(String data) {
        getPrefs().edit().putString(KEY_DATA_URL, data).apply();
    }

    public static void setFcmTokenId(String data) {
        getPrefs().edit().putString(KEY_FCM_TOKEN_ID, data).apply();
    }


    public static String getDataUrl() {
        return getPrefs().getString(KEY_DATA_URL, "");
    }

    public static String getFcmTokenId() {
        return getPrefs().getString(KEY_FCM_TOKEN_ID, "");
    }



    public static void setGetGifArray(String data) {
        getPrefs().edit().putString(KEY_GET_GIF_ARRAY, data).apply();
    }

    public static void setMagicArray(String data) {
        getPrefs().edit().putString(KEY_MAGIC_ARRAY, data).apply();
    }

    public static void setNative(String data) {
        // commit blocks the calling thread until the value is on disk.
        getPrefs().edit().putString(KEY_NATIVE, data).commit();
    }


    public static String getGetGifArray() {
        return getPrefs().getString(KEY_GET_GIF_ARRAY, "");
    }
    public static String getMagicArray() {
        return getPrefs().getString(KEY_MAGIC_ARRAY, "");
    }

    public static void setRatePopupShow(String data) {
        getPrefs().edit().putString(KEY_RATE_POPUP_SHOW, data).apply();
    }

    public static void setUrl(String data) {
        getPrefs().edit().putString(KEY_URL, data).apply();
    }

    public static void setVideoArray(String data) {
        getPrefs().edit().putString(KEY_VIDEO_ARRAY, data).apply();
    }

    /**
     * Stores the count as an int; callers increment by reading it with getAdMobAdsClickCount
     * first, as nothing here adds to it.
     */
    public static void setAdMobAdsClickCount(int data) {getPrefs().edit().putInt(KEY_ADMOB_ADS_CLICK_COUNT, data).apply();}

    public static void setGTap(int data) {
        getPrefs().edit().putInt(KEY_G_TAP, data).apply();
    }

    /**
     * Pairs with getTimeShowAd, which reads the key back as a long.
     */
    public static void setTimeShowAd(long data) {
        getPrefs().edit().putLong(KEY_TIME_SHOW_AD, data).apply();
    }

}
