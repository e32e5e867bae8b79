package app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.ads.AdManager;

/**
 * Connectivity check and the "no internet" alert shown by the home and progress screens.
 */
public class CheckInternet {

    /** Set by the home screen when a session starts and cleared when a video opens. */
    public static boolean isPressedWifi = false;

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Activity activity) {
        AdManager.showAlertDialog(activity, activity.getString(R.string.app_name), "No Internet Connection");
    }
}
