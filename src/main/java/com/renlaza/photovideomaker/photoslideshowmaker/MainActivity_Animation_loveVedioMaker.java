/*
 * Home screen of the slideshow maker. onCreate checks the two storage permissions, creates the app
 * folders, shows a banner ad, stores the screen size in static fields and wires the toolbar and
 * the Create and View buttons. Both main buttons go through onClick, which checks connectivity and
 * either shows a loaded interstitial with a listener holding the clicked view or opens the
 * image-selection or my-videos screen directly. Static bridges let outside code reach private
 * members, and initSession publishes this activity in the static instance field. onResume reloads
 * images and copies theme assets to external storage while online, and it runs a deferred onStart
 * when pendingResumeAction is 1.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.brivodor.service.ImageCreatorService;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import app.common.utils.AdHelper;
import app.common.utils.CheckInternet;
import app.common.utils.PermissionHelper;
import app.common.utils.TransitionHelper;
import app.media.AppPaths;
import app.video.maker.main.CreateVideoAdListener;
import app.video.maker.main.ExitAdListener;
import app.video.listeners.LyricalButtonClickListener;
import app.video.listeners.MagicButtonClickListener;
import app.video.listeners.RateUsMenuClickListener;
import app.video.listeners.RemindLaterClickListener;
import app.video.listeners.ShareAppClickListener;
import app.video.listeners.OpenLinkClickListener;
import app.video.maker.main.ViewVideoAdListener;
import app.ads.AdManager;
import app.ads.PrefsManager;
import app.ui.misc.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements OnClickListener itself, so one onClick serves both buttons registered in
 * setButtonListeners.
 */
public class MainActivity_Animation_loveVedioMaker extends Activity implements View.OnClickListener {
   /**
    * Request code sent with both storage permissions; onRequestPermissionsResult acts only on this
    * code.
    */
   public static final int REQUEST_STORAGE_PERMISSION = 22;

    public LinearLayout drawer_layout;
    public Dialog dialog;
    public ImageView btnShare, btnMagic, btnLyrical, btnValentine;
    public RelativeLayout toolbar;
    /**
     * Set from the default display's metrics in onCreate. They are static so other code can read
     * them without a reference to this activity.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Order matters: onCreate checks index 0 and then index 1, and onRequestPermissionsResult
     * reads the grant results at the same positions.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static Context appContext;
    /**
     * Set outside this class; onResume treats 1 as a one-shot request and resets it to 0.
     */
    public static int pendingResumeAction = 0;
    /**
     * Assigned in initSession, so it points at the latest activity that ran it.
     */
    public static MainActivity_Animation_loveVedioMaker instance;

    public AdHelper adLoader;
    public PermissionHelper permissionHelper;
    public PopupWindow pw;
    public View vMain;

    @Override
    public void onBackPressed() {


        // Back is not passed to super. A loaded interstitial is shown with an ExitAdListener,
        // otherwise ExitActivity opens; a null ad leaves the screen as it is.
        InterstitialAd interAd = AdManager.getInterstitialAd(MainActivity_Animation_loveVedioMaker.this);
        if (interAd != null) {
            interAd.setAdListener(new ExitAdListener(this));
            try {
                if (interAd.isLoaded()) {
                    try {
                        interAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(MainActivity_Animation_loveVedioMaker.this,ExitActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reset on every click, before either branch runs.
        AdManager.templateMode = "";
        // Create Video is handled in the else-if below; any id other than the two buttons does
        // nothing.
        if (id != R.id.btnCreateVideo) {
            if (id == R.id.btnViewVideo) {
                // View Video: when online and an ad object exists, a loaded ad is shown with
                // ViewVideoAdListener carrying the clicked view, and otherwise openMyVideos runs.
                // Each of these paths returns, so the no-internet dialog below is not reached.
                if (CheckInternet.isConnected(this)) {
                    InterstitialAd interAd = AdManager.getInterstitialAd(MainActivity_Animation_loveVedioMaker.this);
                    if (interAd != null) {
                        interAd.setAdListener(new ViewVideoAdListener(this, v));
                        try {
                            if (interAd.isLoaded()) {
                                try {
                                    interAd.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            openMyVideos(v);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                CheckInternet.showNoInternetDialog(MainActivity_Animation_loveVedioMaker.this);
            }
        } else if (CheckInternet.isConnected(this)) {
            // Refreshes the session (static instance, image list) before choosing a path. A loaded
            // ad gets CreateVideoAdListener with the view; otherwise image selection opens at
            // once.
            initSession();
            InterstitialAd interAd = AdManager.getInterstitialAd(MainActivity_Animation_loveVedioMaker.this);
            if (interAd != null) {
                interAd.setAdListener(new CreateVideoAdListener(this, v));
                try {
                    if (interAd.isLoaded()) {
                        try {
                            interAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        openImageSelection(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            CheckInternet.showNoInternetDialog(MainActivity_Animation_loveVedioMaker.this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        // App Folder
        if (hasPermissionOrRequest(STORAGE_PERMISSIONS[0], REQUEST_STORAGE_PERMISSION)) {
            // Reached only if the first permission is granted. When either permission is missing,
            // both are requested and folder creation waits for onRequestPermissionsResult.
            if (hasPermissionOrRequest(STORAGE_PERMISSIONS[1], REQUEST_STORAGE_PERMISSION)) {
                // A folder is made only when PermissionHelper.check() is false and the folder does
                // not exist; a new helper is built for each test.
                if (!new PermissionHelper(this).check() && !AppPaths.primaryFolder.exists()) {
                    AppPaths.primaryFolder.mkdirs();
                }
                if (!new PermissionHelper(this).check() && !AppPaths.secondaryFolder.exists()) {
                    AppPaths.secondaryFolder.mkdirs();
                }
            }
        }
        AdManager.showBannerAd(MainActivity_Animation_loveVedioMaker.this,(LinearLayout)findViewById(R.id.netive_ads));
        LinearLayout drawerLayout = (LinearLayout) findViewById(R.id.drawer_layout);

        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mob = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // toolbar
        toolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        btnLyrical = (ImageView) findViewById(R.id.btnLyrical);
        btnMagic = (ImageView) findViewById(R.id.btnMagic);
        btnShare = (ImageView) findViewById(R.id.btnShare);
        btnValentine = (ImageView) findViewById(R.id.btnValentine);
        // Glide loads the Valentine button's image from the ad image reference kept in
        // PrefsManager.
        Glide.with(this).load(PrefsManager.getAdImg()).into(btnValentine);

        btnValentine.setOnClickListener(new OpenLinkClickListener(this));
        btnShare.setOnClickListener(new ShareAppClickListener(this));
        btnMagic.setOnClickListener(new MagicButtonClickListener(this));
        btnLyrical.setOnClickListener(new LyricalButtonClickListener(this));

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Raw pixel counts of the default display's current size.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        adLoader = AdHelper.getInstance(this);
        // Init Session..
        initSession();


        // Listeners
        setButtonListeners();
        MyApplication.getInstance().init();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted request brings no results and changes nothing.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0) {
            // Either of the first two results not being granted closes the screen. Otherwise this
            // repeats the folder setup from onCreate.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                if (!new PermissionHelper(this).check() && !AppPaths.primaryFolder.exists()) {
                    AppPaths.primaryFolder.mkdirs();
                }
                if (!new PermissionHelper(this).check() && !AppPaths.secondaryFolder.exists()) {
                    AppPaths.secondaryFolder.mkdirs();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every return to this screen, so a template path set earlier does not carry
        // over.
        AppConfig.templatePath = null;

        // Only when online: reloads the image list and rewrites the bundled theme assets to
        // external storage, on every resume.
        if (CheckInternet.isConnected(this)) {
            MyApplication.getInstance().loadImages();
            extractThemeAssets(this);
        }
        if (pendingResumeAction == 1) {
            // The flag is reset before acting, so the deferred action runs once. Online it calls
            // onStart; offline it shows the no-internet dialog and the action is dropped.
            pendingResumeAction = 0;
            if (CheckInternet.isConnected(this)) {
                onStart();
            } else {
                CheckInternet.showNoInternetDialog(MainActivity_Animation_loveVedioMaker.this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static accessor for the dialog field that showRateDialog sets; it is null until that method
     * has built a dialog.
     */
    public static Dialog getRateDialog(MainActivity_Animation_loveVedioMaker activity) {
        return activity.dialog;
    }

    /**
     * Public static bridge to the private openImageSelection, for code outside this class.
     */
    public static void startImageSelection(MainActivity_Animation_loveVedioMaker activity, View view) {
        activity.openImageSelection(view);
    }

    /**
     * True while either CreateVideoService or ImageCreatorService is running.
     */
    private boolean isCreatingVideo() {
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            return true;
        }
        if (MyApplication.isServiceRunning(this, ImageCreatorService.class)) {
            return true;
        }
        return false;
    }

    /**
     * Public static bridge to the private openMyVideos.
     */
    public static void startMyVideos(MainActivity_Animation_loveVedioMaker activity, View view) {
        activity.openMyVideos(view);
    }

    /**
     * Sets instance and CheckInternet.isPressedWifi before the connectivity check. Online it
     * reloads images; offline it shows the no-internet dialog.
     */
    private void initSession() {
        instance = this;
        CheckInternet.isPressedWifi = true;
        if (CheckInternet.isConnected(this)) {
            MyApplication.getInstance().loadImages();
        } else {
            CheckInternet.showNoInternetDialog(MainActivity_Animation_loveVedioMaker.this);
        }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(307);
    }

    /**
     * Copies until read returns -1, writing only the bytes read on each pass, so a 2500-byte asset
     * goes as 1024, 1024 and 452. Neither stream is closed here; the caller owns both.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }


    /**
     * A permission not granted asks for both STORAGE_PERMISSIONS at once under the given code, even
     * when only one was checked, and returns false.
     */
    private boolean hasPermissionOrRequest(String permission, int permissionRequestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, permissionRequestCode);
            return false;
        }
        return true;
    }
    /**
     * TransitionHelper starts the screen from the clicked view.
     */
    private void openMyVideos(View view) {
        TransitionHelper.startActivity(
                view,
                new Intent(MainActivity_Animation_loveVedioMaker.this, MyVideoActivity_loveVedioMaker.class));
    }

    public void showRateDialog(final Activity act) {


        // The dialog is built only while the stored rate-popup value is empty. Otherwise a toast
        // is shown and the dialog field keeps its earlier value.
        if (PrefsManager.getRatePopupShow().equals("")) {
            dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.rate_us_dialog);
            // Back presses and outside taps do not dismiss it, so only the two buttons' listeners
            // can act on it.
            dialog.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current window attributes first, so only width, height and gravity
            // change: full width, content height, centred.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            dialog.getWindow().setAttributes(lp);


            Button btnNotNow = (Button) dialog.findViewById(R.id.btnNotNow);
            Button btnRate = (Button) dialog.findViewById(R.id.btnRate);
            btnNotNow.setOnClickListener(new RemindLaterClickListener(this));
            btnRate.setOnClickListener(new RateUsMenuClickListener(this, act));

            dialog.show();
        } else {
            Toast.makeText(act, "You already given rating", Toast.LENGTH_SHORT).show();

        }

    }

    // Copies the bundled theme assets into the theme folder on external storage.
    private void extractThemeAssets(Context context) {
        // An exception that escapes the loop is caught here and ignored, which ends the copy.
        try {
            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list("theme");
            for (String fileName : files) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("theme/" + fileName);
                    // mkdir makes one level only, so mainFolder, then unzipFolder, then theme_ are
                    // created in that order.
                    File mainFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.mainFolder));
                    if (!mainFolder.exists()) {
                        mainFolder.mkdir();
                    }
                    File unzipFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.mainFolder) + File.separator + "unzipFolder");
                    if (!unzipFolder.exists()) {
                        unzipFolder.mkdir();
                    }
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.mainFolder) + File.separator + "unzipFolder" + File.separator + "theme_" + File.separator);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // All three branches open the same target path, and FileOutputStream truncates
                    // it, so every asset is rewritten on every call whatever the folder holds.
                    if (file.listFiles() == null) {
                        out = new FileOutputStream(file.getPath() + File.separator + fileName);
                        copyStream(in, out);
                    } else if (file.listFiles().length > 0) {
                        Log.d("Checkdkd", "dsds");
                        out = new FileOutputStream(file.getPath() + File.separator + fileName);
                        copyStream(in, out);
                    } else {
                        out = new FileOutputStream(file.getPath() + File.separator + fileName);
                        copyStream(in, out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in.close();
                    out.flush();
                    out.close();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Both buttons route to this activity's onClick.
     */
    private void setButtonListeners() {
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnViewVideo).setOnClickListener(this);
    }

    /**
     * Images are reloaded first so the count reflects the device now. With at least one image, the
     * edit and preview flags and the selection listener are cleared before selection opens; with
     * none, a toast is shown.
     */
    private void openImageSelection(View view) {
        MyApplication.getInstance().loadImages();
        if (MyApplication.getInstance().getImages().size() > 0) {
            MyApplication.isEditMode = false;
            MyApplication.isFromPreview = false;
            MyApplication.getInstance().setSelectionListener(null);
            TransitionHelper.startActivity(view,new Intent(MainActivity_Animation_loveVedioMaker.this,ImageSelectionActivity_loveVedioMaker.class));
            return;
        }
        Toast.makeText(getApplicationContext(),R.string.no_images_found_in_device_please_add_images_in_sdcard, Toast.LENGTH_SHORT).show();
    }




}
