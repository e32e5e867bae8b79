/*
 * Runs a theme store screen: on creation it shows a wait dialog and requests the theme list
 * through an ApiService, handing the reply to a StoreLoadCallback. A chosen premium theme goes
 * through a watch-ad dialog and a rewarded video ad before startDownload is reached. Three
 * AsyncTasks then run in a chain, each started from the previous one's onPostExecute:
 * DownloadZipTask saves the zip, UnzipTask extracts it, and DownloadThumbTask saves the thumbnail
 * into the extracted folder. The chain finishes the activity with the theme folder as the
 * "effectPath" result. The tasks share zipUrl, thumbUrl, progress, progressText and
 * saveVideoDialog through the outer instance.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import app.video.listeners.DismissClickListener;
import app.video.listeners.RewardAdCallback;
import app.video.listeners.StoreLoadCallback;
import app.video.listeners.StoreAdapter;
import app.video.listeners.ThemeDownloadClickListener;
import app.video.listeners.ZipExtractor;
import e.q.a.a.api.ApiService;
import e.q.a.a.api.ApiServiceFactory;
import app.ads.PrefsManager;
import app.ads.AdManager;
import app.video.model.MediaOption;
import app.video.model.Template;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements View.OnClickListener only for the back arrow. Many fields are public, and static
 * accessors take the activity as a parameter, so listener and callback classes outside it can
 * reach its state.
 */
public class StoreActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean adShown;
    public TextView noDataText;
    public ImageView backButton;
    /**
     * Prefix joined to the relative paths a MediaOption carries; read once, when the activity is
     * constructed.
     */
    public String baseUrl;
    public LinearLayout bannerLayout;
    /**
     * Starts as "" and is set by DownloadThumbTask to the extracted theme folder; it is the value
     * returned to the caller.
     */
    public String effectPath;
    public RewardedVideoAd rewardedAd;
    public ProgressDialog loadingDialog;
    public StoreAdapter themeAdapter;
    public ArrayList<MediaOption> themeList;
    public ArrayList<Template> themeCategories;
    public AlertDialog waitDialog;

    public String thumbUrl;
    public ApiService themeService;
    public Dialog saveVideoDialog;
    public Dialog watchAdDialog;
    public GifImageView loadingGif;
    public TextView progressText;
    /**
     * Percentage shared by the download and unzip progress handlers, so the unzip stage keeps
     * adding to the download's final value.
     */
    public int progress;
    public int pro;
    public String selectedName;
    public String selectedPath;

    public String zipUrl;

    public RecyclerView recyclerView;


    public LinearLayout nativeAdLayout;


    /**
     * Constructs with only the base URL and an empty theme list; themeCategories stays null until
     * set elsewhere.
     */
    public StoreActivity() {
        this.zipUrl = null;
        this.thumbUrl = null;
        this.progress = 0;
        this.pro = 0;
        this.baseUrl = PrefsManager.getDataUrl();
        this.themeList = new ArrayList<>();
        this.themeCategories = null;
        this.effectPath = "";
    }

    /**
     * Reached through requestDownload; the download itself is not started here but by the
     * RewardAdCallback built below.
     */
    private void showAdThenDownload(MediaOption media) {

        // rewardedAd is kept in a field so that getRewardedAd can hand it to classes outside the
        // activity.
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        // Loading begins before the listener is attached on the last line; both happen on the main
        // thread in this same call.
        this.rewardedAd.loadAd(
                PrefsManager.getRVideo(),
                new AdRequest.Builder().build()
        );

        // Blocking dialog (neither back nor outside touch closes it), handed to RewardAdCallback
        // so that class can dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        this.rewardedAd.setRewardedVideoAdListener(new RewardAdCallback(this, progressDialog, media));

    }

    /**
     * Called once from onCreate; the wait dialog stays up until dismissWaitDialog is called.
     */
    public void loadThemes() {
        showWaitDialog();
        // The service is built from PrefsManager.getUrl(), while downloaded files use baseUrl from
        // PrefsManager.getDataUrl().
        this.themeService = ApiServiceFactory.createService(PrefsManager.getUrl());

        // enqueue runs asynchronously, so this method returns while the request is still running.
        this.themeService.getConfig(PrefsManager.getGetGifArray()).enqueue(new StoreLoadCallback(this));
    }

    /**
     * Undoes showWaitDialog; calling it when no dialog was made, or after it was closed, does
     * nothing.
     */
    public void dismissWaitDialog() {
        try {
            // waitDialog is null if showWaitDialog threw before create().
            if (this.waitDialog != null && this.waitDialog.isShowing()) {
                this.waitDialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // the dialog may already be detached from its window
        }
    }

    /**
     * Entry point of the download chain; stores both URLs in fields because UnzipTask and
     * DownloadThumbTask read them later.
     */
    public void startDownload(MediaOption theme) {
        // Example: baseUrl "B/" and download URL "zips/love.zip" give "B/zips/love.zip"; the name
        // "love" is taken from this text later.
        this.zipUrl = this.baseUrl + theme.getDownloadUrl();

        this.thumbUrl = this.baseUrl + theme.getThumbUrl();

        Log.e("StoreActivity", "zipurl = " + this.zipUrl);
        new DownloadZipTask().execute(this.zipUrl);
    }

    /**
     * Called from DownloadZipTask.onPreExecute on the main thread; it must run before any progress
     * update, since those write into progressText.
     */
    public void showSaveVideoDialog() {
        try {
            this.saveVideoDialog = new Dialog(this);
            this.saveVideoDialog.setContentView(R.layout.custom_dialog_save_video);
            this.saveVideoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.saveVideoDialog.setCancelable(false);
            this.saveVideoDialog.setCanceledOnTouchOutside(false);
            // Full width, and as tall as the content.
            this.saveVideoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            this.saveVideoDialog.show();


            // These views are kept in fields for the progress handlers of both tasks; if an
            // exception is caught here they may remain null.
            this.progressText = (TextView) this.saveVideoDialog.findViewById(R.id.txtvlu);
            this.loadingGif = (GifImageView) this.saveVideoDialog.findViewById(R.id.gifll);
            TextView wait = ((TextView) this.saveVideoDialog.findViewById(R.id.wait));
            // GONE, so the label takes no space.
            wait.setVisibility(View.GONE);

            nativeAdLayout = saveVideoDialog.findViewById(R.id.nativeLinear);
            // The native ad is loaded into the dialog's own nativeLinear container, so it lives
            // and goes with the dialog.
            AdManager.loadNativeAdAndShow(this, nativeAdLayout, true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable spinner dialog and stores it in waitDialog so dismissWaitDialog can
     * find it.
     */
    public void showWaitDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.progress_dialog_layout, null);

            TextView waitMessage = view.findViewById(R.id.txtMessage);
            waitMessage.setText(R.string.please_wait);

            ProgressBar progressBar = view.findViewById(R.id.progressBar2);
            // Tints the indeterminate spinner with colorblue; SRC_IN keeps the drawable's shape
            // and replaces its colour.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorblue), PorterDuff.Mode.SRC_IN);

            builder.setCancelable(false); // cancelable false
            builder.setView(view);

            waitDialog = builder.create();

            waitDialog.show();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Receives whatever DownloadZipTask returned, including "Something went wrong" after a failed
     * download; in that case ZipFile cannot open it and UnzipTask ends by finishing the activity.
     */
    public void unzipTheme(String zipPath) {
        Log.e("StoreActivity", "unzipTheme(String zipPath) called  zipPath = " + zipPath);
        Log.e("StoreActivity", "StorezipFileLocation = " + zipPath);
        // Target is <external storage>/<mainFolder>/unzipFolder/, the same root DownloadThumbTask
        // uses for the theme folder.
        String unzipDir = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.mainFolder) + File.separator + "unzipFolder" + File.separator;
        File file = new File(unzipDir);
        // mkdir creates only the last level; <mainFolder> already exists after DownloadZipTask's
        // mkdirs has run.
        if (!file.exists()) {
            file.mkdir();
        }
        // Parameters are passed positionally: index 0 is the zip path and index 1 the destination.
        new UnzipTask().execute(new String[]{zipPath, unzipDir});
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }


    /**
     * Finds the views, prepares a loading dialog without showing it, and then starts the theme
     * request, which needs the wait dialog that loadThemes shows.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_store);


        this.recyclerView = (RecyclerView) findViewById(R.id.recycleStore);

        this.noDataText = (TextView) findViewById(R.id.effecttxtNoData);

        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);


        // Configured as non-cancelable but not shown by any code in this class.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        bannerLayout = (LinearLayout) findViewById(R.id.bannerlinear);



        loadThemes();
    }

    /**
     * Dismissing a dialog that is still showing before the activity is destroyed avoids leaking
     * its window; DownloadThumbTask only hides it.
     */
    @Override
    public void onDestroy() {
        if (saveVideoDialog != null && saveVideoDialog.isShowing()) {
            saveVideoDialog.dismiss();
            saveVideoDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Last stage: saves the thumbnail as "thumb<ext>" inside the extracted theme folder and
     * returns the activity's result. The parameters are the thumbnail URL and the theme name.
     */
    private class DownloadThumbTask extends AsyncTask<String, String, String> {
        public DownloadThumbTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.e("StoreActivity", "ImageDownloadAyncTask onPreExecute called ");

        }

        /**
         * Returns the saved thumbnail path, null if the theme folder is missing, or "Something
         * went wrong" on any exception.
         */
        @Override
        public String doInBackground(String... strArr) {
            try {
                Log.e("StoreActivity", "ImageDownloadAyncTask doInBackground  called ");

                Log.e("StoreActivity", "strings[0] = " + strArr[0]);
                Log.e("StoreActivity", "strings[1] = " + strArr[1]);
                URL url = new URL(strArr[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), contentLength);
                // Takes the last path segment of the URL, e.g. ".../icons/love.png" gives
                // "love.png".
                String substring = strArr[0].substring(strArr[0].lastIndexOf('/') + 1, strArr[0].length());
                substring.substring(0, substring.lastIndexOf('.'));
                // Extension including the dot, ".png" in the example; a name with no '.' makes the
                // substring above throw, which the catch turns into the error string.
                String substring2 = substring.substring(substring.lastIndexOf("."));
                String mainFolder = getString(R.string.mainFolder);

                String theemfolder = getString(R.string.theme_folder);

                // effectPath is set before the existence check, so the result carries this folder
                // even if the thumbnail is not saved; only an exception raised earlier leaves it
                // at "".
                effectPath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.mainFolder) + File.separator + "unzipFolder" + File.separator + strArr[1];

                StringBuilder sb = new StringBuilder();
                sb.append(effectPath);
                sb.append(File.separator);
                String stringBuilder = sb.toString();
                File file = new File(effectPath);
                // The folder exists only if the unzip created a directory with the theme's name.
                if (file.exists()) {
                    Log.e("StoreActivity", "Zip file  exist ");

                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("thumb");
                    sb2.append(substring2);
                    OutputStream fileOutputStream = new FileOutputStream(stringBuilder + sb2.toString());
                    byte[] bArr = new byte[1024];

                    long j = 0;
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read != -1) {
                            j += (long) read;
                            // The percentage is computed in long so 100 * j cannot overflow an
                            // int; e.g. 50,000 of 200,000 bytes gives 25. This task does not
                            // override onProgressUpdate, so the values are not shown.
                            publishProgress(new String[]{"" + ((int) ((100 * j) / ((long) contentLength)))});
                            fileOutputStream.write(bArr, 0, read);
                        } else {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            bufferedInputStream.close();
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("thumb");
                            sb3.append(substring2);
                            return stringBuilder + sb3.toString();
                        }
                    }
                } else {
                    // Clears the shared URLs; onPostExecute still returns a result and finishes
                    // the activity.
                    zipUrl = null;
                    thumbUrl = null;
                    Log.e("StoreActivity", "Zip file Not exist ");

                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Something went wrong";
            }
        }

        /**
         * Runs whatever doInBackground returned: closes the progress dialog, returns effectPath as
         * the result, and ends the activity.
         */
        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            Log.e("StoreActivity", "ImageDownloadAyncTask onPostExecute called");

            if (str != null) {
                Log.e("StoreActivity", "Output Path not null");

            } else {
                Log.e("StoreActivity", "Output  Path  = " + str);

            }
            // hide() keeps the dialog attached; onDestroy dismisses it once the finish below takes
            // effect.
            if (saveVideoDialog != null) {
                saveVideoDialog.hide();
            }
            // Pass the result back to the previous activity
            Intent resultIntent = new Intent();
            resultIntent.putExtra("effectPath", getEffectPath(StoreActivity.this));
            setResult(RESULT_OK, resultIntent);
            finish();

        }
    }

    /**
     * First stage: downloads the zip into <mainFolder>/<theme_folder>/<name>.zip while showing the
     * progress dialog.
     */
    private class DownloadZipTask extends AsyncTask<String, String, String> {
        public DownloadZipTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showSaveVideoDialog();
        }

        /**
         * Runs on the main thread for each published string percentage.
         */
        @Override
        public void onProgressUpdate(String... strArr) {
            super.onProgressUpdate(strArr);
            StringBuilder sb = new StringBuilder();
            sb.append("Downloading ");
            sb.append(progress);
            sb.append(" %");
            int parseInt = Integer.parseInt(strArr[0]);

            // The label uses the value stored by the previous update, then the new one is saved,
            // so the text lags one step; from 99 onward it reads "Applying Theme...".
            if (progress >= 99) {
                progressText.setText("Applying Theme...");
            } else {
                progressText.setText(sb.toString());
            }
            progress = parseInt;
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                URL url = new URL(strArr[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                // The stream is opened a second time through url.openStream(); the first
                // connection is used only to read the content length.
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                String substring = strArr[0].substring(strArr[0].lastIndexOf('/') + 1, strArr[0].length());
                // Strips the extension, e.g. "love.zip" gives "love"; a name without '.' throws
                // here and the catch returns the error string.
                substring = substring.substring(0, substring.lastIndexOf('.'));
                String mainFolder = getString(R.string.mainFolder);

                String theemfolder = getString(R.string.theme_folder);

                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getPath());
                sb.append(File.separator);
                sb.append(mainFolder);
                sb.append(File.separator);
                sb.append(theemfolder);
                sb.append(File.separator);
                String stringBuilder2 = sb.toString();
                // mkdirs creates the main folder and the theme folder together when either is
                // missing.
                File file = new File(stringBuilder2);
                if (!file.exists()) {
                    file.mkdirs();
                }
                sb = new StringBuilder();
                sb.append(substring);
                sb.append(".zip");
                // The file is named from the URL, so downloading the same theme again overwrites
                // the earlier zip.
                OutputStream fileOutputStream2 = new FileOutputStream(stringBuilder2 + sb.toString());
                byte[] bArr2 = new byte[1024];
                long j = 0;
                while (true) {
                    int read = bufferedInputStream.read(bArr2);
                    if (read == -1) {
                        break;
                    }
                    j += (long) read;
                    // Same long arithmetic as the thumbnail task; e.g. 1,024 of 4,096 bytes
                    // publishes "25".
                    publishProgress(new String[]{"" + ((int) ((100 * j) / ((long) contentLength)))});
                    fileOutputStream2.write(bArr2, 0, read);
                }
                fileOutputStream2.flush();
                fileOutputStream2.close();
                bufferedInputStream.close();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(stringBuilder2);
                stringBuilder.append(substring + ".zip");
                Log.e("StoreActivity", "sb4.toString() = " + stringBuilder.toString());
                return stringBuilder.toString();
            } catch (Exception e) {
                // No stack trace here; the error string goes on to unzipTheme as if it were a
                // path.
                return "Something went wrong";
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            Log.e("StoreActivity", "onPostExecute called str = " + str);
            // Starts the next stage on the main thread.
            unzipTheme(str);
        }
    }

    /**
     * Second stage: extracts the zip into unzipFolder, then either starts the thumbnail download
     * or ends the activity.
     */
    private class UnzipTask extends AsyncTask<String, Integer, Boolean> {
        public UnzipTask() {
        }

        @Override
        public Boolean doInBackground(String... paths) {
            Log.e("StoreActivity", "doInBackground called str = " + paths[0]);

            String zipPath = paths[0];
            String destinationPath = paths[1];
            Log.e("StoreActivity", "filePath = " + zipPath);
            Log.e("StoreActivity", "destinationPath = " + destinationPath);
            File file = new File(zipPath);
            boolean unzipped = false;
            try {
                // Any exception here or in the loop skips the ZipExtractor call and leaves
                // unzipped false.
                ZipFile zipFile = new ZipFile(file);
                Log.e("StoreActivity", "contentLength = " + zipFile.size());
                Enumeration entries = zipFile.entries();
                // Each entry goes through the path check in extractEntry before ZipExtractor runs;
                // one entry that fails aborts the whole extraction.
                while (entries.hasMoreElements()) {
                    extractEntry(zipFile, (ZipEntry) entries.nextElement(), destinationPath);
                }
                // The Boolean result comes only from ZipExtractor.unzip(); the loop above
                // contributes only by throwing or not.
                unzipped = new ZipExtractor(zipPath, destinationPath).unzip();
            } catch (Exception unused) {
            }
            return Boolean.valueOf(unzipped);
        }

        /**
         * Adds a third of each reported value to the download percentage, e.g. 30 adds 10.
         */
        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            Log.e("StoreActivity", "unzip  values[0] = " + numArr[0]);
            StringBuilder sb = new StringBuilder();
            sb.append("Downloading ");
            progress += numArr[0] / 3;
            int progresss = progress;
            sb.append(progresss);
            sb.append(" %");
            progressText.setText(sb.toString());
        }

        /**
         * On success the chain continues; on failure, including any exception caught above, the
         * activity ends without setting a result.
         */
        @Override
        public void onPostExecute(Boolean unzipped) {
            Log.e("StoreActivity", "onPostExecute unzip result = " + unzipped);
            if (unzipped.booleanValue()) {
                String zipUrl = StoreActivity.this.zipUrl;
                // The theme name is rebuilt from zipUrl, taking the text after the last '/'
                // and before the last '.': ".../love.zip" gives "love", the same name
                // DownloadZipTask used and the subfolder DownloadThumbTask looks for under
                // unzipFolder.
                String substring = zipUrl.substring(zipUrl.lastIndexOf('/') + 1, StoreActivity.this.zipUrl.length());
                String substring2 = substring.substring(0, substring.lastIndexOf('.'));
                // Passes the thumbnail URL and the theme name; the name selects the subfolder
                // where the thumbnail is stored.
                new DownloadThumbTask().execute(new String[]{StoreActivity.this.thumbUrl, "" + substring2});
                return;
            }

            finish();
        }

        /**
         * Checks the entry's resolved path, creates the folder it needs, and opens streams on the
         * entry and on the target file, which FileOutputStream creates or empties.
         */
        private void extractEntry(ZipFile zipFile, ZipEntry zipEntry, String destinationPath) throws IOException {
            // reject entries whose names point outside the destination folder
            String destination = new File(destinationPath).getCanonicalPath();
            String target = new File(destinationPath, zipEntry.getName()).getCanonicalPath();
            // Comparing canonical paths resolves ".." and links, so "../x" lands outside the
            // destination and is refused, while the destination itself is allowed.
            if (!target.equals(destination) && !target.startsWith(destination + File.separator)) {
                throw new IOException("Zip entry outside destination: " + zipEntry.getName());
            }
            // Directory entries only create folders; nothing is opened for them.
            if (zipEntry.isDirectory()) {
                createDir(new File(destinationPath, zipEntry.getName()));
                return;
            }
            File file = new File(destinationPath, zipEntry.getName());
            // Entries can be listed without a separate entry for their parent folder, so the
            // parent is created on demand.
            if (!file.getParentFile().exists()) {
                createDir(file.getParentFile());
            }
            BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            bufferedInputStream.close();
        }

        /**
         * Throws a RuntimeException if the folder is missing and cannot be made; doInBackground's
         * catch turns this into a false result.
         */
        private void createDir(File file) {
            if (!file.exists() && !file.mkdirs()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Can not create dir ");
                sb.append(file);
                throw new RuntimeException(sb.toString());
            }
        }
    }

    /**
     * Joins the arguments in the order filename then folder, e.g. ("themes", "/base/") gives
     * "/base/themes", then creates the folder if it is not a directory.
     */
    private void makeFolder(String folder, String filename) {
        File file = new File(filename + folder);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Static bridge so classes outside the activity can start the ad-then-download flow on a given
     * activity.
     */
    public static void requestDownload(StoreActivity that, MediaOption theme) {
        that.showAdThenDownload(theme);
    }

    /**
     * Read by DownloadThumbTask when building the result intent.
     */
    public static String getEffectPath(StoreActivity that) {
        return that.effectPath;
    }

    /**
     * Returns the value it stores.
     */
    public static String setEffectPath(StoreActivity that, String value) {
        that.effectPath = value;
        return value;
    }

    public static RewardedVideoAd getRewardedAd(StoreActivity that) {
        return that.rewardedAd;
    }

    /**
     * Shows the premium prompt: cancel goes to DismissClickListener and watch to
     * ThemeDownloadClickListener with the chosen theme.
     */
    public void showWatchAdDialog(final MediaOption theme) {
        this.watchAdDialog = new Dialog(this);
        // Window features must be requested before setContentView, so this call comes first.
        this.watchAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.watchAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.watchAdDialog.setContentView(R.layout.custom_dialog_ads_watch);
        this.watchAdDialog.setCancelable(false);
        // Copies the current attributes and overrides only width, height and gravity, so the other
        // window settings stay as they were.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.watchAdDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        this.watchAdDialog.getWindow().setAttributes(lp);


        TextView txtDesc = (TextView) watchAdDialog.findViewById(R.id.txtDesc);
        TextView txtTitle = (TextView) watchAdDialog.findViewById(R.id.txtTitle);


        LinearLayout nativeLayout = (LinearLayout) watchAdDialog.findViewById(R.id.nativeLinear);


        // The native ad is shown only when the dialog_hide string resource is exactly "yes".
        String nativeAds = getResources().getString(R.string.dialog_hide);
        if (nativeAds.equals("yes")) {
            AdManager.showNativeAd(this, nativeLayout, true);
        }


        txtDesc.setText("Please watch full video ad to use this effect");
        txtTitle.setText("Premium Effect");

        final Button cancelButton = (Button) watchAdDialog.findViewById(R.id.btnCancel);
        final Button watchButton = (Button) watchAdDialog.findViewById(R.id.btnWatch);

        // The listeners receive the activity, so they can reach watchAdDialog through its public
        // field.
        cancelButton.setOnClickListener(new DismissClickListener(this));

        watchButton.setOnClickListener(new ThemeDownloadClickListener(this, theme));
        watchAdDialog.show();


    }


}
