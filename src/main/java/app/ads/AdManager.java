package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

/**
 * All state lives in static fields shared by every activity in the process, so a cached ad, the
 * loading dialog or a flag set from one screen is seen by all others.
 */
public class AdManager {

    public static String lastMessage = "";
    public static Dialog loadingDialog = null;
    public static Runnable pendingAction = null;
    public static Boolean adsEnabled = true;
    /**
     * A no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so that thread must already have a Looper, normally the main thread.
     */
    public static Handler mainHandler = new Handler();
    public static e.k.b.c.b.i_2 interstitialAd = null;
    public static e.k.b.c.b.c.n nativeAd = null;
    public static e.k.b.c.b.f_2 bannerAd = null;
    public static InterstitialAd facebookInterstitial = null;
    public static boolean loading = false;
    public static boolean adShowing = false;
    public static boolean adPaused = false;
    public static e.k.b.c.b.i_2 rewardAd = null;

    public static e.k.b.c.b.c.n getNativeAd() {
        return nativeAd;
    }

    /**
     * Second slot that loadInterstitialAds creates and requests together with interstitialAd,
     * using the same unit id; both getters fall back to it when the first slot's e() is false.
     */
    public static e.k.b.c.b.i_2 backupInterstitialAd = null;

    /**
     * Shows the cached native ad in the container, or loads a new one.
     */
    public static void showNativeAd(Activity activity, LinearLayout adContainer, boolean isGridAdView) {

        // Uses the cached nativeAd when present; otherwise starts a load, and the grid flag,
        // activity and container go to NativeAdViewListener.
        try {
            // A null container also takes the load path, and that null container is passed on to
            // the listener.
            if (nativeAd == null || adContainer == null) {
                e.k.b.c.b.c_2.a_2 builder = new e.k.b.c.b.c_2.a_2(activity, PrefsManager.getNative()).a(new NativeAdViewListener(isGridAdView, activity, adContainer)).a(new NativeAdListener()).a(new e.k.b.c.b.c.c_2.b_2().a());
                builder.a().a(new e.k.b.c.b.d_2.a_2().a());
            } else {
                // The flag only picks the layout, native_ad1 or native_ad. Each inner try stops a
                // failed inflate or populate at that branch, and the failure is only printed.
                if (isGridAdView) {
                    try {

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        // Clearing first keeps exactly one ad view in the container, so repeated
                        // calls replace the ad rather than stack it.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
                        adView.isHardwareAccelerated();


                        populateNativeAdView(nativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the cached native ad with the single ad layout, or loads a new one.
     */
    public static void showNativeAdOne(final Activity activity, LinearLayout adContainer, boolean isGridAdView) {

        try {
            if (nativeAd == null || adContainer == null) {
                // Both branches below inflate native_ad_one, so the grid flag only reaches
                // NativeAdLoadedListener on the load path.
                e.k.b.c.b.c_2.a_2 builder = new e.k.b.c.b.c_2.a_2(activity, PrefsManager.getNative()).a(new NativeAdLoadedListener(isGridAdView, activity, adContainer)).a(new InterstitialListener()).a(new e.k.b.c.b.c.c_2.b_2().a());
                builder.a().a(new e.k.b.c.b.d_2.a_2().a());
            } else {

                if (isGridAdView) {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_one, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_one, null);

                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only starts a request with no container; nothing is shown here, and the result is left to
     * NativeAdHolderListener.
     */
    public static void loadNativeAd(final Activity activity) {

        e.k.b.c.b.c_2.a_2 builder = new e.k.b.c.b.c_2.a_2(activity, PrefsManager.getNative()).a(new NativeAdHolderListener()).a(new RewardAdListener()).a(new e.k.b.c.b.c.c_2.b_2().a());
        builder.a().a(new e.k.b.c.b.d_2.a_2().a());
    }

    public static void showLoadingDialog(Activity activity) {
        try {
            // Showing a dialog on a finishing activity can fail with a leaked window or bad token,
            // so nothing is shown then.
            if (activity.isFinishing()) {
                return;
            }
            // Only one dialog is tracked. A visible one is dismissed before the reference is
            // replaced, and a hidden one is just dropped.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

                loadingDialog = new Dialog(activity);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.setContentView(R.layout.custom_loading_lyrical);
                // Back press cannot close it, so every path that shows it must later call
                // hideLoadingDialog.
                loadingDialog.setCancelable(false);
                loadingDialog.show();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error ex) {
            ex.toString();
        } catch (Exception ex) {
            ex.toString();
        }
    }


    /**
     * Each slot is built and requested only on the first call. Later calls send a new request only
     * for a slot whose e() returns false.
     */
    public static void loadInterstitialAds(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new e.k.b.c.b.i_2(activity);
            interstitialAd.a(PrefsManager.getFull());
            interstitialAd.a(new e.k.b.c.b.d_2.a_2().a());
        } else {
            if (!interstitialAd.e()) {
                interstitialAd.a(new e.k.b.c.b.d_2.a_2().a());
            }
        }

        if (backupInterstitialAd == null) {
            backupInterstitialAd = new e.k.b.c.b.i_2(activity);
            backupInterstitialAd.a(PrefsManager.getFull());
            backupInterstitialAd.a(new e.k.b.c.b.d_2.a_2().a());
        } else {
            if (!backupInterstitialAd.e()) {
                backupInterstitialAd.a(new e.k.b.c.b.d_2.a_2().a());
            }
        }
    }

    public static void loadFacebookInterstitial(Activity activity) {
        // Created once with the unit id from PrefsManager. Later calls reload only while no ad is
        // loaded, so a loaded ad is never requested twice.
        if (facebookInterstitial == null) {
            facebookInterstitial = new InterstitialAd(activity, PrefsManager.getFbFull());
            facebookInterstitial.loadAd();
        } else {
            if (!facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.loadAd();
            }
        }
    }

    public static void loadBannerAd(Activity activity, LinearLayout bannerAdContainer) {

        // Every call builds a new banner, replaces the container content and overwrites the static
        // bannerAd.
        bannerAd = new e.k.b.c.b.f_2(activity);
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerAd);
        e.k.b.c.b.e_2 adSize = getAdSize(activity);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(PrefsManager.getBanner());
        e.k.b.c.b.d_2 adRequest = new e.k.b.c.b.d_2.a_2().a();
        bannerAd.a(adRequest);
        bannerAd.setAdListener(new BannerListener(bannerAdContainer));
    }

    /**
     * Width in dp is pixels divided by density, truncated. For example, 1080 px at density 2.75
     * gives 392.7, which becomes 392 dp.
     */
    public static e.k.b.c.b.e_2 getAdSize(Activity activity) {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Determine the ad width in dp.

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for that width.
        return e.k.b.c.b.e_2.a(activity, adWidth);
    }

    public static void showBannerAd(Context context, LinearLayout container) {
        // Unlike loadBannerAd, this uses the constant size e_2.c rather than getAdSize. When
        // offline it empties the container but leaves the container's visibility as it was.
        bannerAd = new e.k.b.c.b.f_2(context);

        if (SplashActivity_loveVedioMaker.isNetworkAvailable(context)) {
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.setEnabled(true);
            bannerAd.setAdSize(e.k.b.c.b.e_2.c);
            bannerAd.setAdUnitId(PrefsManager.getBanner());
            container.setVisibility(View.VISIBLE);
            bannerAd.a(new e.k.b.c.b.d_2.a_2().a());
            container.removeAllViews();
            container.addView(bannerAd);
            bannerAd.setAdListener(new LoggingAdListener());

        } else {
            bannerAd.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }

    public static void hideLoadingDialog() {
        try {
            // Does nothing when no dialog was created or it is already hidden. The reference is
            // kept after dismiss.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error ex) {
            ex.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static InterstitialAd getFacebookInterstitial(Activity activity) {
        // Returns the instance whether or not an ad is loaded, so callers must check isAdLoaded
        // before showing. It is created and loading starts only when none exists yet.
        if (facebookInterstitial != null && facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                return facebookInterstitial;
            } else {
                return facebookInterstitial;
            }
        }

        if (facebookInterstitial == null) {
            loadFacebookInterstitial(activity);
            if (facebookInterstitial.isAdLoaded()) {
                return facebookInterstitial;
            } else {
                return facebookInterstitial;
            }
        }
        return facebookInterstitial;
    }

    public static e.k.b.c.b.i_2 getInterstitialAd(Activity activity) {
        // Prefers interstitialAd when its e() is true, then backupInterstitialAd, else
        // interstitialAd. If either slot is null, loadInterstitialAds fills both first, so this
        // never returns null.
        if (backupInterstitialAd != null && interstitialAd != null) {
            if (interstitialAd.e()) {
                return interstitialAd;
            } else {
                if (backupInterstitialAd.e()) {
                    return backupInterstitialAd;
                } else {
                    return interstitialAd;
                }
            }
        }
        loadInterstitialAds(activity);
        if (interstitialAd.e()) {
            return interstitialAd;
        } else {
            if (backupInterstitialAd.e()) {
                return backupInterstitialAd;
            } else {
                return interstitialAd;
            }
        }
    }

    public static void loadNativeAdAndShow(Activity activity, LinearLayout adContainer, boolean isGridAdView) {
        // Always starts a new request and ignores any cached nativeAd.
        e.k.b.c.b.c_2.a_2 builder =
                new e.k.b.c.b.c_2.a_2(activity, PrefsManager.getNative())
                        .a(new NativeAdStoreListener())
                        .a(new BannerLoadListener(isGridAdView, activity, adContainer))
                        // Apply the ad options to the adLoader.
                        .a(new e.k.b.c.b.c.c_2.b_2().a());

        // Now that the AdLoader is created and configured, fetch a native ad.
        builder.a().a(new e.k.b.c.b.d_2.a_2().a());
    }

    /**
     * @description :  Populates a UnifiedNativeAdView object with data from a given
     * native ad.
     */
    public static void populateNativeAdView(e.k.b.c.b.c.n unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Set the media view.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.i());

        // The remaining assets may be missing, so check before displaying them.
        if (unifiedNativeAd.f() == null) {
            // Missing body, button, price, store, rating and advertiser become INVISIBLE and keep
            // their space; only a missing icon is GONE and collapses.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.f());
        }

        if (unifiedNativeAd.g() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.g());
        }

        if (unifiedNativeAd.j() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.j().a());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.o() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.o());
        }

        if (unifiedNativeAd.q() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.q());
        }

        if (unifiedNativeAd.p() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.p().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.e() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.e());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);

        // Get the video controller for the ad.
        e.k.b.c.b.q videoController = unifiedNativeAd.r();

        // Attach video callbacks when the controller reports a video.
        if (videoController.f()) {
            videoController.a(new NativeVideoCallbacks());
        }
    }

    /**
     * @description : to show native ad on given adcontainer
     * @note if no native ad is cached yet, a load is started instead
     */
    public static void showNativeAdInView(Activity activity, LinearLayout adContainer, boolean isGridAdView, TextView adlabel) {


        // With no cached ad this only starts a load and leaves adlabel untouched; the label is
        // hidden only when an ad is placed. There is no try here, so inflate or populate errors
        // reach the caller.
        if (nativeAd == null) {
            loadNativeAd(activity);
        } else {
            // show native ad view on given adcontainer
            if (isGridAdView) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                adView.isHardwareAccelerated();
                adlabel.setVisibility(View.GONE);
                populateNativeAdView(nativeAd, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            } else {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_nativebanner_exomedia, null);
                adView.isHardwareAccelerated();
                adlabel.setVisibility(View.GONE);
                populateNativeAdView(nativeAd, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }

    }

    /**
     * Same preference order as getInterstitialAd, but never loads. It returns null unless both
     * slots already exist.
     */
    public static e.k.b.c.b.i_2 getAvailableInterstitial(Context context) {
        if (backupInterstitialAd != null && interstitialAd != null) {
            if (interstitialAd.e()) {
                return interstitialAd;
            } else {
                if (backupInterstitialAd.e()) {
                    return backupInterstitialAd;
                } else {
                    return interstitialAd;
                }
            }
        }

        return null;
    }

    /**
     * A null context returns false and shows no dialog. Only mobile and Wi-Fi are checked, so
     * other transports count as offline.
     */
    public static boolean isNetworkAvailable(Activity mContext, boolean needAlertDialog) {
        boolean outcome = false;

        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean mobileAvailable = mobileInfo != null ? mobileInfo.isAvailable() : false;
                boolean wifiConnected;
                boolean mobileConnected;
                // When neither network reports itself available, both are treated as not connected
                // without asking about the connection state.
                if ((wifiInfo != null ? !wifiInfo.isAvailable() : true) && !mobileAvailable) {
                    wifiConnected = false;
                    mobileConnected = false;
                } else {
                    mobileConnected = mobileInfo != null ? mobileInfo.isConnectedOrConnecting() : false;
                    wifiConnected = wifiInfo != null ? wifiInfo.isConnectedOrConnecting() : false;
                }
                // Connecting counts as online, so true can come back before a connection is
                // usable.
                if (mobileConnected || wifiConnected) {
                    outcome = true;
                }
            }
            // The alert appears only when the result is false and the caller asked for it.
            if (!outcome && needAlertDialog && mContext instanceof Activity) {
                AdManager.showAlertDialog(mContext, mContext.getString(R.string.app_name), "No Internet Connection");
            }
        }

        return outcome;
    }
    /**
     * The single "ok" button only dismisses the dialog and takes no other action.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {

        d.c.a.n.a_2 builder = new d.c.a.n.a_2(activity);

        builder
                .a(message)
                .a(false)
                .b(title)
                .c("ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // create and show the alert dialog
        builder.a().show();
    }
}
