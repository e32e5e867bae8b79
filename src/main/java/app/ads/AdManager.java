/*
 * Keeps ad state in static fields that every activity shares, and offers static methods to request
 * and show Google interstitial, native and banner ads, a Facebook interstitial, a loading dialog
 * and a network check. Google interstitials live in two slots, loaded with the same unit id, and
 * the getters return whichever slot reports a loaded ad. The native show methods either render the
 * cached nativeAd into a container through populateNativeAdView or start an AdLoader and hand the
 * result to a listener class. Ad unit ids always come from PrefsManager. showLoadingDialog and
 * hideLoadingDialog share the loadingDialog field, so only the latest dialog is tracked.
 */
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlaza.photovideomaker.photoslideshowmaker.R;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

public class AdManager {

    public static String templateMode = "";
    /**
     * Holds only the most recent loading dialog; showLoadingDialog dismisses the previous one
     * before replacing it, and hideLoadingDialog dismisses but does not clear it.
     */
    public static Dialog loadingDialog = null;
    public static Runnable pendingAction = null;
    public static Boolean adsEnabled = true;
    public static Handler mainHandler = new Handler();
    /**
     * Primary Google interstitial slot, created on the first loadInterstitialAds call and never
     * reset to null in this class.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd = null;
    /**
     * Cached native ad that the show methods render. No method in this class assigns it, so while
     * it is null every show method starts a load instead of drawing anything.
     */
    public static UnifiedNativeAd nativeAd = null;
    /**
     * Replaced by a brand new AdView on every loadBannerAd or showBannerAd call, so it always
     * refers to the last banner created.
     */
    public static AdView bannerAd = null;
    /**
     * Created and requested on first use by loadFacebookInterstitial, or by
     * getFacebookInterstitial when still null.
     */
    public static InterstitialAd facebookInterstitial = null;
    public static boolean loading = false;
    public static boolean adShowing = false;
    public static boolean adPaused = false;
    public static com.google.android.gms.ads.InterstitialAd rewardAd = null;

    /**
     * May return null, since nothing here fills the cache.
     */
    public static UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Second slot that loadInterstitialAds creates and requests together with interstitialAd,
     * using the same unit id; both getters fall back to it when the first slot's isLoaded() is false.
     */
    public static com.google.android.gms.ads.InterstitialAd backupInterstitialAd = null;

    /**
     * Shows the cached native ad in the container, or loads a new one.
     */
    public static void showNativeAd(Activity activity, LinearLayout adContainer, boolean isGridAdView) {

        // A null container also takes the load branch, even with an ad cached, so a cached ad is
        // only ever drawn into a real view. The grid flag, activity and container all go to
        // NativeAdViewListener for when the load finishes.
        try {
            if (nativeAd == null || adContainer == null) {
                // The empty NativeAdOptions builder requests the SDK defaults.
                AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsManager.getNative()).forUnifiedNativeAd(new NativeAdViewListener(isGridAdView, activity, adContainer)).withAdListener(new FlagAdListener()).withNativeAdOptions(new NativeAdOptions.Builder().build());
                builder.build().loadAd(new AdRequest.Builder().build());
            } else {
                // The grid flag only chooses the layout: native_ad1 for grid, native_ad otherwise;
                // the steps after inflating are the same.
                if (isGridAdView) {
                    try {

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        // Clearing the container first means repeated calls replace the ad view
                        // instead of stacking several.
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

        // Both branches inflate native_ad_one, so the grid flag changes nothing when an ad is
        // cached; it matters only when passed to NativeAdLoadedListener on the load path.
        try {
            if (nativeAd == null || adContainer == null) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsManager.getNative()).forUnifiedNativeAd(new NativeAdLoadedListener(isGridAdView, activity, adContainer)).withAdListener(new NativeAdOneFlagListener()).withNativeAdOptions(new NativeAdOptions.Builder().build());
                builder.build().loadAd(new AdRequest.Builder().build());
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
     * Starts a load with no container attached, so nothing is displayed by this call; the result
     * goes to NativeAdHolderListener and NativeAdPreloadFlagListener.
     */
    public static void loadNativeAd(final Activity activity) {

        AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsManager.getNative()).forUnifiedNativeAd(new NativeAdHolderListener()).withAdListener(new NativeAdPreloadFlagListener()).withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public static void showLoadingDialog(Activity activity) {
        try {
            // A dialog cannot attach its window to an activity that is closing, so the method
            // quits early instead.
            if (activity.isFinishing()) {
                return;
            }
            // The old dialog is dismissed before the field is overwritten, so it cannot stay on
            // screen without a reference.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

                loadingDialog = new Dialog(activity);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.setContentView(R.layout.custom_loading_lyrical);
                // The user cannot dismiss it with back or an outside tap; only hideLoadingDialog
                // closes it.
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
     * for a slot whose isLoaded() returns false.
     */
    public static void loadInterstitialAds(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd.setAdUnitId(PrefsManager.getFull());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            // A slot whose isLoaded() is already true is left untouched, keeping its ready ad;
            // only an empty slot is asked again.
            if (!interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        if (backupInterstitialAd == null) {
            backupInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            backupInterstitialAd.setAdUnitId(PrefsManager.getFull());
            backupInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            if (!backupInterstitialAd.isLoaded()) {
                backupInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Follows the same lazy pattern as loadInterstitialAds, using the Facebook InterstitialAd with
     * the unit id from getFbFull; a new request is sent only when isAdLoaded() is false.
     */
    public static void loadFacebookInterstitial(Activity activity) {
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

        // A new AdView is built on each call and put into the emptied container before its size
        // and unit id are set.
        bannerAd = new AdView(activity);
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerAd);
        // Uses the adaptive width from getAdSize, unlike showBannerAd, which uses a fixed size.
        AdSize adSize = getAdSize(activity);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(PrefsManager.getBanner());
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new BannerListener(bannerAdContainer));
    }

    /**
     * Turns the screen width into dp for an anchored adaptive banner.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Determine the ad width in dp.

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void showBannerAd(Context context, LinearLayout container) {
        // Unlike loadBannerAd, this uses the constant size AdSize.BANNER rather than getAdSize. When
        // offline it empties the container but leaves the container's visibility as it was.
        bannerAd = new AdView(context);

        // The ad request is only made when this check reports a network.
        if (SplashActivity_loveVedioMaker.isNetworkAvailable(context)) {
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.setEnabled(true);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(PrefsManager.getBanner());
            container.setVisibility(View.VISIBLE);
            bannerAd.loadAd(new AdRequest.Builder().build());
            container.removeAllViews();
            container.addView(bannerAd);
            bannerAd.setAdListener(new LoggingAdListener());

        } else {
            bannerAd.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; the field keeps pointing at the
     * dismissed dialog afterwards.
     */
    public static void hideLoadingDialog() {
        try {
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
        // Whether isAdLoaded() is true or false, the same instance is returned, so callers must
        // test isAdLoaded() themselves before showing it.
        if (facebookInterstitial != null && facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                return facebookInterstitial;
            } else {
                return facebookInterstitial;
            }
        }

        // When the field is null it is first created and requested through
        // loadFacebookInterstitial, then returned whether or not the ad has loaded, so the result
        // is never null.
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

    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(Activity activity) {
        // Prefers interstitialAd when its isLoaded() is true, then backupInterstitialAd, else
        // interstitialAd. If either slot is null, loadInterstitialAds fills both first, so this
        // never returns null.
        if (backupInterstitialAd != null && interstitialAd != null) {
            // For example, if the primary slot was just shown and is reloading while the backup
            // has finished, isLoaded() is false for the primary and true for the backup, so the
            // backup is returned.
            if (interstitialAd.isLoaded()) {
                return interstitialAd;
            } else {
                if (backupInterstitialAd.isLoaded()) {
                    return backupInterstitialAd;
                } else {
                    return interstitialAd;
                }
            }
        }
        loadInterstitialAds(activity);
        if (interstitialAd.isLoaded()) {
            return interstitialAd;
        } else {
            if (backupInterstitialAd.isLoaded()) {
                return backupInterstitialAd;
            } else {
                return interstitialAd;
            }
        }
    }

    /**
     * Here the listener roles are swapped compared with showNativeAd: NativeAdStoreListener
     * receives the unified ad, while the grid flag, activity and container go to
     * BannerLoadListener, the AdListener.
     */
    public static void loadNativeAdAndShow(Activity activity, LinearLayout adContainer, boolean isGridAdView) {
        AdLoader.Builder builder =
                new AdLoader.Builder(activity, PrefsManager.getNative())
                        .forUnifiedNativeAd(new NativeAdStoreListener())
                        .withAdListener(new BannerLoadListener(isGridAdView, activity, adContainer))
                        // Apply the ad options to the adLoader.
                        .withNativeAdOptions(new NativeAdOptions.Builder().build());

        // Now that the AdLoader is created and configured, fetch a native ad.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * @description :  Populates a UnifiedNativeAdView object with data from a given
     * native ad.
     */
    public static void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        // Set the media view.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        // Every layout passed in must contain all these ids; findViewById returns null for a
        // missing id, and the visibility and text calls below would then throw.
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // The remaining assets may be missing, so check before displaying them.
        if (unifiedNativeAd.getBody() == null) {
            // A missing body uses INVISIBLE, so its space stays reserved and the layout does not
            // shift.
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            // Unlike the text assets, a missing icon uses GONE, so its space collapses.
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        // The rating is a Double; floatValue converts it for the RatingBar.
        if (unifiedNativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);

        // Get the video controller for the ad.
        VideoController videoController = unifiedNativeAd.getVideoController();

        // Attach video callbacks when the controller reports a video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new NativeAdVideoCallbacks());
        }
    }

    /**
     * @description : to show native ad on given adcontainer
     * @note if no native ad is cached yet, a load is started instead
     */
    public static void showNativeAdInView(Activity activity, LinearLayout adContainer, boolean isGridAdView, TextView adlabel) {


        // With nothing cached, only a preload starts and the container stays as it was; adlabel
        // stays visible until a later call finds an ad.
        if (nativeAd == null) {
            loadNativeAd(activity);
        } else {
            // show native ad view on given adcontainer
            if (isGridAdView) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                adView.isHardwareAccelerated();
                // The label is hidden only once a cached ad is being placed.
                adlabel.setVisibility(View.GONE);
                populateNativeAdView(nativeAd, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            } else {
                // The non-grid case uses the google_nativebanner_exomedia layout. There is no
                // try/catch here, unlike showNativeAd, so inflate or populate errors reach the
                // caller.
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
     * Applies the same slot preference as getInterstitialAd but never starts a load, so it returns
     * null until loadInterstitialAds has created both slots.
     */
    public static com.google.android.gms.ads.InterstitialAd getAvailableInterstitial(Context context) {
        if (backupInterstitialAd != null && interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                return interstitialAd;
            } else {
                if (backupInterstitialAd.isLoaded()) {
                    return backupInterstitialAd;
                } else {
                    return interstitialAd;
                }
            }
        }

        return null;
    }

    /**
     * Returns false for a null activity, without any dialog.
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
                // When wifi info is missing or unavailable and mobile is unavailable, both flags
                // are forced to false without checking the connection state.
                if ((wifiInfo != null ? !wifiInfo.isAvailable() : true) && !mobileAvailable) {
                    wifiConnected = false;
                    mobileConnected = false;
                } else {
                    // isConnectedOrConnecting counts a network that is still connecting, so true
                    // can come back before traffic actually flows.
                    mobileConnected = mobileInfo != null ? mobileInfo.isConnectedOrConnecting() : false;
                    wifiConnected = wifiInfo != null ? wifiInfo.isConnectedOrConnecting() : false;
                }
                if (mobileConnected || wifiConnected) {
                    outcome = true;
                }
            }
            // The alert appears only when the result is false and the caller asked for it; its
            // title is the app_name string.
            if (!outcome && needAlertDialog && mContext instanceof Activity) {
                AdManager.showAlertDialog(mContext, mContext.getString(R.string.app_name), "No Internet Connection");
            }
        }

        return outcome;
    }
    /**
     * Uses the androidx AppCompat AlertDialog, so the activity needs an AppCompat theme. The
     * dialog cannot be cancelled, and its single ok button only dismisses it.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder
                .setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // create and show the alert dialog
        builder.create().show();
    }
}
