/*
 * Shows a grid of video templates fetched from a remote API, with native ads mixed into the list,
 * and lets the user preview, share or download each one. Tapping a preview opens a full-screen
 * player overlay. The visibility of videoLayout is the only record of whether that player is open,
 * and most handlers check it first. Shared videos are saved under AppConfig.shareVideoDir.
 * Template archives are saved under AppConfig.overlayDir and unzipped into a folder of the same
 * name under AppPaths.rootPath. Every download writes to a ".temp" file and renames it when
 * finished, so later code can treat the existence of the final file as proof of success. Choosing
 * a template fills static AppConfig fields that the image-selection screen and later steps read,
 * so those fields must be set before that screen is started.
 */
package com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlaza.photovideomaker.photoslideshowmaker.ImageSelectionActivity_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import e.q.a.a.api.ApiService;
import e.q.a.a.api.ApiServiceFactory;
import app.template.db.TemplateDatabase;
import app.lyrical.listeners.LyricalBackClickListener;
import app.lyrical.listeners.LyricalAdVideoCallbacks;
import app.lyrical.listeners.LyricalNoopListener;
import app.lyrical.listeners.LyricalSaveClickListener;
import app.lyrical.listeners.LyricalScrollTopClickListener;
import app.lyrical.listeners.LyricalItemSelectListener;
import app.lyrical.listeners.LyricalCloseClickListener;
import app.lyrical.listeners.LyricalItemShareClickListener;
import app.lyrical.listeners.LyricalKeyboardListener;
import app.lyrical.listeners.LyricalPreparedListener;
import app.lyrical.listeners.LyricalResponseCallback;
import app.lyrical.listeners.LyricalSelectImagesAdListener;
import app.lyrical.listeners.LyricalShareAdListener;
import app.lyrical.listeners.LyricalAdGateClickListener;
import app.ui.misc.AppConfig;
import app.ui.misc.KeyboardVisibilityHelper;
import app.ui.misc.LoadingDialogFragment;
import app.video.response.ApiResponse;
import app.video.response.VideoItem;
import app.ads.AdManager;
import app.ads.PrefsManager;
import app.ads.ZipUtils;
import app.media.AppPaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its listeners, adapter and download tasks are built with a reference to this activity, and the
 * views are kept in public fields that those objects can reach.
 */
public class LyricalActivity extends AppCompatActivity {

    /**
     * Passed to requestPermissions so the result of this storage request can be matched by its
     * code.
     */
    public static final int PERMISSION_REQUEST_CODE = 222;
    /**
     * Built in onCreate from the base URL stored in PrefsManager, then used once to request the
     * template list.
     */
    public ApiService videoLoader;

    /**
     * Returns true only when both the write and the read external-storage permissions are granted;
     * if either one is missing, onCreate asks for both again.
     */
    public boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException. Both permissions are asked for in a single request under code 222.
     */
    public void requestStoragePermission(Context context) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Called when the preview overlay opens, so the player covers the status bar.
     */
    private void enterFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Every path that hides the preview overlay calls this, so the window leaves fullscreen
     * together with the player.
     */
    private void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public VideoAdapter adapter;
    /**
     * Scroll-to-top button. It is hidden while the most recently bound grid row is among the first
     * ten.
     */
    public ImageView topButton;
    public VideoView videoView;
    /**
     * Its visibility is the player-open state. onBackPressed, onVideoItemClick and
     * openVideoPreview all branch on it.
     */
    public RelativeLayout videoLayout;
    public RecyclerView recyclerView;
    /**
     * txt_create switches between "Use now" and "Download" depending on whether the template's
     * overlay copy already exists.
     */
    public TextView txt_create, txtTitle;
    public ImageView iv_close;
    /**
     * These activity-level progress views are the ones VideoSaveTask updates. The row-level tasks
     * are given their own views instead.
     */
    public RelativeLayout iv_download_create, lv_videoviewprogress;
    public TextView tv_videoview_txtProgress;
    public ProgressBar pb_videoviewprogressDownload;
    /**
     * Set by onVideoItemClick and openVideoPreview to the template the user last touched.
     */
    public VideoItem selectedVideo;

    /**
     * hideKeyboard does nothing unless this is true. onCreate attaches a LyricalKeyboardListener
     * through KeyboardVisibilityHelper.
     */
    public boolean isKeyboardShow = false;
    public ApiResponse apiResponse;

    @Override
    public void onBackPressed() {
        if (videoLayout.getVisibility() == View.VISIBLE) {
            videoView.pause();
            videoView.stopPlayback();
            exitFullscreen();
            videoLayout.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrical_exomedia);
        LoadingDialogFragment loader = new LoadingDialogFragment();
        // Being non-cancelable, the dialog cannot be closed with back while the list loads.
        loader.setCancelable(false);
        loader.show(getSupportFragmentManager(), "");

        if (!hasStoragePermission(this)) {
            requestStoragePermission(this);
        }

        Log.d("isScreenCheck", "" + AdManager.templateMode);
        videoLoader = ApiServiceFactory.createService(PrefsManager.getUrl());
        AdManager.loadBannerAd(this, (LinearLayout) findViewById(R.id.netive_ads));
        adapter = new VideoAdapter(this);
        recyclerView = findViewById(R.id.lyricalRecyclerview);
        // Two columns. Ad rows and video rows each take one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new LyricalBackClickListener(this));
        // The "array" extra is sent as the first argument of getAppName, and the app_name_firebase
        // string is sent as the second.
        String array = getIntent().getStringExtra("array");
        Log.d("CheckBaseUrl", "" + array);
        // the callback fills the adapter and closes the loading dialog
        videoLoader.getAppName(array, getResources().getString(R.string.app_name_firebase)).enqueue(new LyricalResponseCallback(this, loader));
        topButton = findViewById(R.id.button_top);
        topButton.setOnClickListener(new LyricalScrollTopClickListener(this));
        KeyboardVisibilityHelper.attach(this, new LyricalKeyboardListener(this));
        // These lookups run after the request is enqueued but still inside onCreate.
        videoLayout = findViewById(R.id.lv_video);
        videoView = findViewById(R.id.videoView);
        // repeat the current video
        videoView.setRepeatMode(1);

        txt_create = findViewById(R.id.tv_create);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new LyricalCloseClickListener(this));

        iv_download_create = findViewById(R.id.iv_download_create);
        lv_videoviewprogress = findViewById(R.id.lv_videoview_progress);

        txt_create.setOnClickListener(new LyricalSaveClickListener(this));

        tv_videoview_txtProgress = findViewById(R.id.tv_videoview_txtProgress);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getIntent().getStringExtra("title"));
        pb_videoviewprogressDownload = findViewById(R.id.lv_videoviewprogressDownload);

        // The extra native ad in nativeAdll is shown only when the dialog_hide string resource is
        // exactly "yes".
        if (getResources().getString(R.string.dialog_hide).equals("yes")) {
            LinearLayout nativell = (LinearLayout) findViewById(R.id.nativeAdll);
            TextView ad_nativeTxt = (TextView) findViewById(R.id.ad_nativeTxt);
            AdManager.showNativeAdInView(this, nativell, false, ad_nativeTxt);
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state instead of only hiding it, so it is called only
     * while isKeyboardShow says the keyboard is up. Any failure is printed and ignored.
     */
    public void hideKeyboard() {
        if (isKeyboardShow) {
            try {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mgr != null) {
                    try {
                        mgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the same closing steps as onBackPressed, but any exception from the player or the
     * window is printed and ignored, so the caller never sees a failure.
     */
    public void stopAndHideVideo() {
        try {
            videoView.pause();
            videoView.stopPlayback();
            exitFullscreen();
            videoLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A chosen template's unpacked folder under AppPaths.rootPath and, for a magic template, the
     * JSON file in it, as CreateVideoService reads them; AppConfig.selectedPaths gets one entry
     * per photo the JSON's "images" takes.
     */
    public static void loadTemplateSettings(String templatePath) {
        // Only the last path segment is used. For example, both ".../overlay/abc.zip" and
        // ".../root/abc.zip" give rootPath/abc.zip, which is the folder the download tasks unzip
        // into. So either an archive path or a folder path works as the argument.
        AppConfig.cacheDir = new File(AppPaths.rootPath, new File(templatePath).getName());
        // Both are reset before reading, so nothing from a previously chosen template survives
        // when the folder is missing or holds no JSON.
        AppConfig.settingsObject = null;
        AppConfig.selectedPaths.clear();
        File[] files = AppConfig.cacheDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read. The method then
        // returns with settingsObject null and selectedPaths empty.
        if (files == null) return;
        for (File file : files) {
            // Every .json file is parsed. With several, settingsObject ends up as the last one
            // listed, and selectedPaths gathers the "images" of all of them. listFiles gives no
            // fixed order.
            if (file.getName().endsWith(".json")) {
                try {
                    AppConfig.settingsObject = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                    JSONArray images = AppConfig.settingsObject.getJSONArray("images");
                    for (int i = 0; i < images.length(); i++) {
                        AppConfig.selectedPaths.add(images.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * videoPath is used only for its last segment, which names the local copy. The row's view
     * group and progress views are passed on so a download shows its progress inside the tapped
     * row.
     */
    public void onVideoItemClick(VideoItem video, String videoPath, RelativeLayout lv_videoviewbtnsDownload, RelativeLayout lv_videoviewprogress, ProgressBar videoviewprogress, TextView txtProgress, ImageView iv_download) {
        hideKeyboard();
        selectedVideo = video;
        // Both branches look for the template in overlayDir under the last segment of videoPath.
        // If it is there, they skip the download and open image selection; otherwise a
        // TemplateDownloadTask fetches it to that path. An open player is closed first.
        if (videoLayout.getVisibility() == View.VISIBLE) {
            videoView.pause();
            videoView.stopPlayback();
            exitFullscreen();
            videoLayout.setVisibility(View.GONE);
            File outputFile1 = new File(videoPath);
            File dirPath = new File(AppConfig.overlayDir);
            // overlayDir is created on first use.
            if (!dirPath.exists()) {
                dirPath.mkdirs();
                outputFile1.mkdir();
            }
            // For example, a videoPath ending in "/abc.zip" gives overlayDir/abc.zip, the same
            // name TemplateDownloadTask saves to.
            File dirPath1 = new File(dirPath, outputFile1.getName());
            if (dirPath1.exists()) {
                // templatePath points at the overlay copy. loadTemplateSettings then reads the
                // unzipped folder of the same name under rootPath.
                AppConfig.templatePath = dirPath1.getAbsolutePath();
                loadTemplateSettings(AppConfig.templatePath);
                // fps takes the template's getSecond value.
                AppConfig.fps = selectedVideo.getSecond();
                AppConfig.templateTitle = video.getTitle();
                AppConfig.templateViewCount = video.getIsView();
                AppConfig.templateDownloadCount = video.getIsDownload();
                AppConfig.templateDate = video.getDatetime();
                // A failure reading the overlay image is printed, and image selection still opens.
                try {
                    AppConfig.overlayImage = video.getOverlayImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(getApplicationContext(), ImageSelectionActivity_loveVedioMaker.class);
                // The template's image count goes to the image-selection screen as the ImageCount
                // extra.
                i.putExtra("ImageCount", video.getImgCount());
                LyricalActivity.this.startActivity(i);
            } else {
                // After this download finishes, the file exists at dirPath1, so the next tap on
                // the same template takes the branch above.
                new TemplateDownloadTask(videoPath, dirPath1.getAbsolutePath(), video, lv_videoviewbtnsDownload, lv_videoviewprogress, videoviewprogress, txtProgress, iv_download).execute();
            }

        } else {
            File outputFile1 = new File(videoPath);
            File dirPath = new File(AppConfig.overlayDir);
            if (!dirPath.exists()) {
                dirPath.mkdirs();
                outputFile1.mkdir();
            }
            File dirPath1 = new File(dirPath, outputFile1.getName());
            if (dirPath1.exists()) {
                AppConfig.templatePath = dirPath1.getAbsolutePath();
                loadTemplateSettings(AppConfig.templatePath);
                AppConfig.fps = selectedVideo.getSecond();
                AppConfig.templateTitle = video.getTitle();
                AppConfig.templateViewCount = video.getIsView();
                AppConfig.templateDownloadCount = video.getIsDownload();
                AppConfig.templateDate = video.getDatetime();
                try {
                    AppConfig.overlayImage = video.getOverlayImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In this branch the overlay is already hidden, but the player is still paused and
                // stopped before image selection starts.
                videoView.pause();
                videoView.stopPlayback();
                Intent i = new Intent(getApplicationContext(), ImageSelectionActivity_loveVedioMaker.class);
                i.putExtra("ImageCount", video.getImgCount());
                LyricalActivity.this.startActivity(i);
            } else {
                new TemplateDownloadTask(videoPath, dirPath1.getAbsolutePath(), video, lv_videoviewbtnsDownload, lv_videoviewprogress, videoviewprogress, txtProgress, iv_download).execute();
            }
        }
    }

    public void shareVideo(File outputFile1) {
        Uri uriVideo;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I Created This Amazing Video With Video Status Maker : https://play.google.com/store/apps/details?id=com.example.statusapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile1));
                startActivity(Intent.createChooser(shareIntent, "Share Video using"));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                uriVideo = FileProvider.getUriForFile(LyricalActivity.this, getPackageName() + ".fileProvider", outputFile1);
                Intent uploadIntent = new Intent(Intent.ACTION_SEND);
                uploadIntent.putExtra(Intent.EXTRA_TEXT, "I Created This Amazing Video With Video Status Maker : https://play.google.com/store/apps/details?id=com.example.statusapp");
                uploadIntent.setType("video/*");
                uploadIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uploadIntent.putExtra(Intent.EXTRA_STREAM, uriVideo);
                startActivity(Intent.createChooser(uploadIntent, "Share Video using"));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The local copy is named after the last segment of the original video URL inside
     * shareVideoDir. If it exists, it is shared at once. Otherwise VideoDownloadTask fetches it,
     * using getOriginalVideoSize as the expected byte count for the percentages.
     */
    public void downloadAndShare(VideoItem video, ImageView iv_download, RelativeLayout lv_videoviewbtns, ProgressBar pb_videoviewprogress, TextView tv_videoview_txtProgress) {
        hideKeyboard();
        String videoPath;
        videoPath = video.getOriginalVideoUrl();
        File outputFile1 = new File("" + videoPath);
        File dirPath = new File(AppConfig.shareVideoDir);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
            outputFile1.mkdir();
        }
        File dirPath1 = new File(dirPath, outputFile1.getName());
        // dirPath1 exists only after a completed rename, because VideoDownloadTask writes to a
        // ".temp" file first. A broken earlier download therefore never counts as a local copy
        // here.
        if (!dirPath1.exists()) {
            String uri = video.getOriginalVideoUrl();
            new VideoDownloadTask("" + uri, dirPath1.getAbsolutePath(), video.getOriginalVideoSize(), iv_download, lv_videoviewbtns, pb_videoviewprogress, tv_videoview_txtProgress).execute();

        } else {
            shareVideo(dirPath1);
        }
    }

    /**
     * Only when the overlay is hidden does this load a new video. If it is already visible, the
     * method just reapplies fullscreen and visibility, so the clip that is playing keeps going.
     */
    public void openVideoPreview(VideoItem video, String videoPath) {
        hideKeyboard();
        selectedVideo = video;
        boolean isTemp = false;
        if (videoLayout.getVisibility() == View.GONE) {
            // templatePath briefly holds the remote black-screen URL. Choosing or downloading the
            // template replaces it with a local path.
            AppConfig.templatePath = video.getBlackScreenVideoUrl();
            AppConfig.fps = video.getSecond();
            File dirPath1 = new File(AppConfig.overlayDir, new File(video.getBlackScreenVideoUrl()).getName());
            if (dirPath1.exists()) {
                // The button reads "Use now" when the template's overlay copy exists and
                // "Download" when it does not. isTemp carries the same fact into setupVideoPlayer.
                txt_create.setText("Use now");
                isTemp = true;
            } else {
                txt_create.setText("Download");
                isTemp = false;
            }
            // Both branches call setupVideoPlayer with the same arguments. The counter steps 0 to
            // 1 to 2 and then stays at 2, because the equal-to-2 branch leaves it alone. A value
            // above 2 drops back to 0.
            if (AppConfig.counter == 2) {
                setupVideoPlayer(video, videoPath, isTemp);
            } else {
                if (AppConfig.counter > 2) {
                    AppConfig.counter = 0;
                } else {
                    AppConfig.counter = AppConfig.counter + 1;
                }
                setupVideoPlayer(video, videoPath, isTemp);
            }
        }
        enterFullscreen();
        videoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the player's overlay controls from the item. reset() clears the previous source before
     * the new listeners and URI are set. All exceptions are printed and not rethrown.
     */
    public void setupVideoPlayer(VideoItem video, String videoPath, boolean isTemp) {

        try {
            File outputFile1 = new File(videoPath);
            // a shared copy of the video is played instead of the remote one when present
            File dirPath1 = new File(AppConfig.shareVideoDir, outputFile1.getName());

            // Without a controls view, the labels are skipped and the video still loads.
            if (videoView.getVideoControls() != null) {
                try {
                    VideoControlsMobile videoControlsButton = videoView.getVideoControls();
                    // "Tv_download" is given the date text, not a count, the same as the date
                    // column in the grid rows.
                    videoControlsButton.setTv_videotitle("" + video.getTitle());
                    videoControlsButton.setTv_view(formatCount(video.getIsView()));
                    videoControlsButton.setTv_share(formatCount(video.getIsDownload()));
                    videoControlsButton.setTv_download("" + video.getDatetime());

                    videoControlsButton.setVideoData(video);

                    videoControlsButton.setVideoUrl(video.getOriginalVideoUrl());

                    // The favorite icon appears only for templates that are already downloaded,
                    // and the controls then get just the template's file name as their database
                    // path.
                    if (isTemp) {
                        try {
                            videoControlsButton.setVideoDBpath(outputFile1.getName());
                            videoControlsButton.setIv_favoriteVisiblity(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            videoControlsButton.setIv_favoriteVisiblity(View.GONE);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            videoView.reset();
            videoView.setOnPreparedListener(new LyricalPreparedListener(this));
            // Repeat mode was set once in onCreate, so this listener does not need to restart the
            // clip.
            videoView.setOnCompletionListener(new LyricalNoopListener(this));

            // A previously shared copy in shareVideoDir is played from disk. Otherwise videoPath
            // is streamed.
            if (dirPath1.exists()) {
                try {
                    videoView.setVideoURI(Uri.parse(dirPath1.getAbsolutePath()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts under 1000, including zero and negatives, are returned as plain digits. Otherwise exp
     * is the power of 1000: 1500 gives exp 1 and "1.5K", and 2,300,000 gives exp 2 and "2.3M".
     * String.format uses the default locale, so the decimal mark can be a comma.
     */
    public String formatCount(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f%c", count / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
    }

    /**
     * The rows come from items, which mixes VideoItem entries and native ads. clearVideos,
     * addVideo and removeVideo change the separate videos list. getItemCount and binding read only
     * items.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LyricalActivity activity = LyricalActivity.this;
        public final int VIEW_TYPE_AD = 0;
        public final int VIEW_TYPE_VIDEO = 1;

        public Context context;
        public List<VideoItem> videos = new ArrayList<>();
        /**
         * Ads go into every fifth slot. setVideos sets this again on each call.
         */
        public int adInterval = 5;
        /**
         * Remembers the last animated position, so animateItem can tell scrolling forward from
         * scrolling back.
         */
        public int lastAnimatedPosition = -1;
        public ArrayList<Object> items = new ArrayList<>();

        public VideoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries and native ads both count as ad rows. Every other entry must be a
            // VideoItem, or the cast in the video branch throws.
            return items.get(position) instanceof UnifiedNativeAd || items.get(position) == null ? VIEW_TYPE_AD : VIEW_TYPE_VIDEO;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes whenever entries are inserted or removed
            // before it.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_AD:
                    return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.google_nativebanner_exomedia, viewGroup, false));
                case VIEW_TYPE_VIDEO:
                default:
                    return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adepter_video_exomedia, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_AD:
                    try {
                        // A null entry also reaches this point as an ad row. bindNativeAd then
                        // throws on its first use of the ad, and the catch leaves the row as it
                        // was inflated.
                        bindNativeAd((UnifiedNativeAd) items.get(position), ((AdViewHolder) holder).getAdView());
                        // The label beside the ad is hidden while AdManager.loading is true.
                        if (AdManager.loading) {
                            ((AdViewHolder) holder).nativeAdText.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case VIEW_TYPE_VIDEO:
                default:
                    VideoItem video = (VideoItem) items.get(position);

                    VideoViewHolder viewHolder = (VideoViewHolder) holder;

                    // Glide is started with the application context, so the load is not bound to
                    // this activity's lifecycle.
                    Glide.with(getApplicationContext())
                            .load(video.getDigitalThumbnailUrl())
                            .into(viewHolder.thumbView);

                    // The row icon follows the same test as openVideoPreview: does an overlay copy
                    // exist, named after the last segment of the black-screen URL?
                    File outputFile1 = new File(AppConfig.overlayDir, new File(video.getBlackScreenVideoUrl()).getName());
                    if (outputFile1.exists())
                        viewHolder.createIcon.setImageResource(R.drawable.ic_use_exomedia);
                    else
                        viewHolder.createIcon.setImageResource(R.drawable.ic_download_round_exomedia);

                    viewHolder.nameText.setText(video.getTitle());
                    viewHolder.viewCountText.setText(formatCount(video.getIsView()));
                    viewHolder.shareCountText.setText(formatCount(video.getIsDownload()));
                    viewHolder.downloadCountText.setText(video.getDatetime());

                    // Each listener gets the adapter, the video and this holder, so it can act on
                    // this row's progress views.
                    viewHolder.nextLayout.setOnClickListener(new LyricalItemSelectListener(this, video, viewHolder));

                    viewHolder.shareButton.setOnClickListener(new LyricalItemShareClickListener(this, video, viewHolder));

                    viewHolder.thumbView.setOnClickListener(new LyricalAdGateClickListener(this, video));

                    // Rows are bound as they scroll into view, so the button follows the row bound
                    // most recently, not the top one.
                    if (position < 10)
                        topButton.setVisibility(View.GONE);
                    else
                        topButton.setVisibility(View.VISIBLE);


                    // Card colours cycle every six positions, and ad rows count as positions. For
                    // example, position 7 gives 7 % 6 = 1 and takes the second colour.
                    if (position % 6 == 0)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#fc47e9"));
                    else if (position % 6 == 1)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#47fce9"));
                    else if (position % 6 == 2)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#fcfa47"));

                    else if (position % 6 == 3)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#fc4747"));

                    else if (position % 6 == 4)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#47fc94"));

                    else if (position % 6 == 5)
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));



                    break;
            }
        }

        public void clearVideos() {
            videos.clear();
            videos = new ArrayList<>();
            // A full refresh is signalled because every row is affected.
            notifyDataSetChanged();
        }

        public void addVideo(VideoItem video) {
            videos.add(video);
            // The notified position is the index in videos, the last one after the add.
            notifyItemInserted(videos.size() - 1);
        }

        public void removeVideo(VideoItem video) {
            // indexOf compares with equals. A video that is not in the list changes nothing and
            // sends no notification.
            int videoPosition = videos.indexOf(video);
            if (videoPosition > -1) {
                videos.remove(videoPosition);
                notifyItemRemoved(videoPosition);
            }
        }

        // Interleaves native ads between the videos; a placeholder at index 0 shifts the
        // ad positions and is removed afterwards.
        public void setVideos(List<VideoItem> videos1) {
            this.adInterval = 5;
            items.add(null);
            for (int i = 0; i < videos1.size(); i++) {
                if (items.size() != 0 && items.size() % this.adInterval == 0) {
                    items.add(AdManager.getNativeAd());
                }

                items.add(videos1.get(i));

            }
            // With fewer than five videos, the size after the loop is n + 1, which equals the new
            // interval, so exactly one ad is appended after them. With no videos, items ends up as
            // a single ad.
            if (videos1.size() < 5) {
                this.adInterval = videos1.size() + 1;

                if (items.size() != 0 && items.size() % this.adInterval == 0) {
                    items.add(AdManager.getNativeAd());
                }
            } else {
                this.adInterval = 5;
            }

            // Counts divisible by 4 and above 5 get one more trailing ad. For example, 8 videos
            // end as four videos, an ad, four videos, an ad.
            if (videos1.size() % 4 == 0 && videos1.size() > 5) {
                items.add(AdManager.getNativeAd());
            }


            items.remove(0);
            notifyDataSetChanged();
        }

        /**
         * Holds one grid cell from adepter_video_exomedia. The progress views are not used during
         * binding and are reached through the holder given to the row listeners.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public TextView nameText;
            public RelativeLayout nextLayout;
            public TextView viewCountText;
            public TextView shareCountText;
            public ImageView shareButton;
            public TextView downloadCountText;
            public ImageView createIcon;
            public RelativeLayout progressLayout;
            public ProgressBar progressBar;
            public TextView progressText;
            public CardView cardView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.video_thumb);
                nameText = itemView.findViewById(R.id.tv_name);
                nextLayout = itemView.findViewById(R.id.iv_next);
                viewCountText = itemView.findViewById(R.id.tv_view);
                shareCountText = itemView.findViewById(R.id.tv_share);
                shareButton = itemView.findViewById(R.id.iv_share);
                downloadCountText = itemView.findViewById(R.id.tv_download);
                createIcon = itemView.findViewById(R.id.tv_create);
                progressLayout = itemView.findViewById(R.id.lv_progress);
                progressBar = itemView.findViewById(R.id.progressDownload);
                progressText = itemView.findViewById(R.id.txtProgress);
                cardView = itemView.findViewById(R.id.lyricalCardView);

            }
        }


        /**
         * The asset views are registered with the ad view once, when the holder is created, and
         * bindNativeAd registers them again on every bind.
         */
        class AdViewHolder extends RecyclerView.ViewHolder {
            public TextView nativeAdText;
            public UnifiedNativeAdView adView;

            public AdViewHolder(View itemView) {
                super(itemView);
                nativeAdText = (TextView) itemView.findViewById(R.id.ad_nativeTxt);
                adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            }

            public UnifiedNativeAdView getAdView() {
                return adView;
            }
        }

        /**
         * Registers the asset views, fills each one, and only then calls setNativeAd, as
         * UnifiedNativeAdView needs. Missing optional text assets become INVISIBLE and keep their
         * space, while a missing icon is GONE and collapses.
         */
        public void bindNativeAd(UnifiedNativeAd nativeAd,
                                 UnifiedNativeAdView adView) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // optional assets are hidden when the ad does not provide them
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getVideoController();

            // Lifecycle callbacks are attached only when the ad carries video.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new LyricalAdVideoCallbacks(this));

            }
        }

        /**
         * A position beyond the last animated one gets the scale-down animation, and any other
         * gets scale-up. The position is then recorded. Failures are printed.
         */
        private void animateItem(View view, int position) {
            try {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), (position > lastAnimatedPosition) ? R.anim.anim_scale_down : R.anim.anim_scale_up));
                lastAnimatedPosition = position;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Works the same way as the activity's formatCount. The calls in onBindViewHolder resolve
         * to this inner copy.
         */
        public String formatCount(long count) {
            if (count < 1000) return "" + count;
            int exp = (int) (Math.log(count) / Math.log(1000));
            return String.format("%.1f%c", count / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
        }
    }

    /**
     * Downloads an original video into shareVideoDir while reporting progress in one grid row,
     * then shares it or shows an interstitial. The row views it is given are reset at the end.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoDownloadTask extends AsyncTask<String, String, String> {
        public final LyricalActivity activity = LyricalActivity.this;
        public String tempPath;
        public String finalPath;
        public String url;
        /**
         * Expected size in bytes, used as the denominator for the percentages. If the real file is
         * larger the value passes 100, and onProgressUpdate then shows "100%".
         */
        public Integer totalSize;
        public ImageView iv_download;
        public RelativeLayout lv_videoviewbtns;
        public ProgressBar pb_videoviewprogress;
        public TextView tv_videoview_txtProgress;

        public VideoDownloadTask(String url, String path, Integer totalSize, ImageView iv_download, RelativeLayout lv_videoviewbtns, ProgressBar pb_videoviewprogress, TextView tv_videoview_txtProgress) {

            this.finalPath = path;
            this.url = url;
            this.totalSize = totalSize;

            this.iv_download = iv_download;
            this.lv_videoviewbtns = lv_videoviewbtns;
            this.pb_videoviewprogress = pb_videoviewprogress;
            this.tv_videoview_txtProgress = tv_videoview_txtProgress;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The download goes to a temp file beside finalPath and is renamed only once complete.
            tempPath = finalPath + ".temp";
            // Any ".temp" left by an earlier failed run is deleted, so new bytes do not follow old
            // ones.
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // The download icon is swapped for the progress group until onPostExecute restores it.
            iv_download.setVisibility(View.GONE);
            lv_videoviewbtns.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... f_url) {
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();

                // download the file
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                FileOutputStream output = new FileOutputStream(tempPath);

                // Reads are done in 1 KB chunks, and progress is published after each one. For
                // example, 524,288 bytes of a 2,097,152-byte total gives 25.
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    publishProgress("" + (int) ((total * 100) / totalSize));

                    output.write(data, 0, count);

                }
                output.flush();

                output.close();
                input.close();
                File tempFile = new File(tempPath);
                // The rename happens only after the whole stream is written. An exception leaves
                // just the ".temp" file, and onPostExecute reads the missing finalPath as a
                // failure.
                tempFile.renameTo(new File(finalPath));

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {

                // The bar takes the raw value, and the text is capped at "100%".
                pb_videoviewprogress.setProgress(Integer.parseInt(progress[0]));
                if (Integer.parseInt(progress[0]) >= 100)
                    tv_videoview_txtProgress.setText("100%");
                else
                    tv_videoview_txtProgress.setText("" + Integer.parseInt(progress[0]) + "%");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The final file exists only after a complete download, so its absence means any
            // failure. That branch shows a toast and puts the download icon back.
            if (!new File(finalPath).exists()) {
                Toast.makeText(LyricalActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                lv_videoviewbtns.setVisibility(View.GONE);
                iv_download.setVisibility(View.VISIBLE);
                return;
            }

            try {
                // When the ad isLoaded(), only show() is called here. The share and the button
                // reset run only on the other branch.
                InterstitialAd interstitialAd = AdManager.getInterstitialAd(LyricalActivity.this);
                // When getInterstitialAd returns null, none of the branches below run, and the row
                // keeps its progress views.
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new LyricalShareAdListener(this));
                    try {
                        if (interstitialAd.isLoaded()) {
                            try {
                                interstitialAd.show();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            shareVideo(new File(finalPath));
                            lv_videoviewbtns.setVisibility(View.GONE);
                            iv_download.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads a template archive with the activity-level progress views. It then unzips the
     * archive, fills AppConfig, records the template in TemplateDatabase, and shows an
     * interstitial or opens image selection.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoSaveTask extends AsyncTask<String, String, String> {
        public final LyricalActivity activity = LyricalActivity.this;
        public String tempPath;
        public String finalPath;
        public String url;
        public VideoItem video;

        public VideoSaveTask(String url, String path, VideoItem video) {

            this.finalPath = path;
            this.url = url;
            this.video = video;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            tempPath = finalPath + ".temp";
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }

        @Override
        public String doInBackground(String... f_url) {
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The content length is read and discarded. The percentages use the size from the
                // VideoItem instead.
                connection.getContentLength();

                // download the file
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                FileOutputStream output = new FileOutputStream(tempPath);
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // The denominator is the black-screen archive size from the VideoItem.
                    publishProgress("" + (int) ((total * 100) / video.getBlackScreenVideoSize()));

                    output.write(data, 0, count);

                }
                output.flush();

                output.close();
                input.close();

                File tempFile = new File(tempPath);
                tempFile.renameTo(new File(finalPath));

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                // Unlike the row tasks, this one writes the raw percentage without capping it at
                // 100.
                tv_videoview_txtProgress.setText("" + Integer.parseInt(progress[0]) + "%");
                pb_videoviewprogressDownload.setProgress(Integer.parseInt(progress[0]));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(String file_url) {

            try {
                if (new File(finalPath).exists()) {

                    try {
                        File outputFolder = new File(finalPath);
                        // The archive is unpacked into rootPath under the archive's own name. For
                        // example, overlayDir/abc.zip goes into rootPath/abc.zip/.
                        String folderPath = AppPaths.rootPath + File.separator + outputFolder.getName();
                        File dirPath1 = new File(folderPath);
                        if (!dirPath1.exists())
                            dirPath1.mkdirs();
                        ZipUtils.unzip(outputFolder.getAbsolutePath(), folderPath + File.separator);
                        // Here templatePath holds the archive path. TemplateDownloadTask stores
                        // the unpacked folder instead.
                        AppConfig.templatePath = finalPath;
                        // Only the last path segment reaches loadTemplateSettings, so passing the
                        // archive path still reads the unzipped folder.
                        loadTemplateSettings(AppConfig.templatePath);
                        AppConfig.fps = video.getSecond();
                        AppConfig.templateTitle = video.getTitle();
                        AppConfig.templateViewCount = video.getIsView();
                        AppConfig.templateDownloadCount = video.getIsDownload();
                        AppConfig.templateDate = video.getDatetime();

                        // The activity's button changes to "Use now" once the archive is in place.
                        txt_create.setText("Use now");

                        lv_videoviewprogress.setVisibility(View.GONE);
                        txt_create.setVisibility(View.VISIBLE);
                        iv_download_create.setVisibility(View.VISIBLE);

                        if (videoView != null) {
                            try {
                                VideoControlsMobile videoControlsButton = videoView.getVideoControls();
                                // The favorite icon is shown now that the template is stored
                                // locally.
                                videoControlsButton.setIv_favoriteVisiblity(View.VISIBLE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        // The database is opened, the template row is inserted, and the database
                        // is closed on every successful download. An exception here, or one from
                        // unzip earlier, is printed and skips the later steps in this block. The
                        // ad or image-selection step below still runs.
                        TemplateDatabase databaseHelper = new TemplateDatabase(LyricalActivity.this);
                        databaseHelper.openDatabase();
                        databaseHelper.insertTemplate(video.getTitle(), video.getBlackScreenVideoUrl(), video.getOriginalVideoUrl(), video.getDigitalThumbnailUrl(), video.getImgCount(), video.getOriginalVideoSize(), video.getSecond(), video.getOverlayImage());
                        databaseHelper.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        pb_videoviewprogressDownload.setProgress(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppConfig.overlayImage = video.getOverlayImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With a loaded ad, only show() is called, and the ad listener takes over.
                    // With no ad object at all, image selection is not opened here.
                    InterstitialAd interstitialAd = AdManager.getInterstitialAd(LyricalActivity.this);
                    if (interstitialAd != null) {
                        interstitialAd.setAdListener(new LyricalSelectImagesAdListener(this));
                        try {
                            if (interstitialAd.isLoaded()) {
                                try {
                                    interstitialAd.show();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(getApplicationContext(), ImageSelectionActivity_loveVedioMaker.class);
                                intent.putExtra("ImageCount", video.getImgCount());
                                LyricalActivity.this.startActivity(intent);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    // On failure the progress is cleared and the "Download" button comes back.
                    try {
                        pb_videoviewprogressDownload.setProgress(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        txt_create.setText("Download");

                        lv_videoviewprogress.setVisibility(View.GONE);
                        txt_create.setVisibility(View.VISIBLE);
                        iv_download_create.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * The row-level template download. It unzips into rootPath and records the template, but
     * leaves image selection to the next tap. That tap then finds the overlay copy and opens it
     * through onVideoItemClick.
     */
    @SuppressLint("StaticFieldLeak")
    class TemplateDownloadTask extends AsyncTask<String, String, String> {
        public String tempPath;
        /**
         * Starts as null. onPostExecute dismisses it only if something has assigned it and it is
         * still showing.
         */
        public Dialog dialogCp = null;
        public String finalPath;
        public String url;
        public VideoItem video;
        public RelativeLayout lv_videoviewbtns;
        public RelativeLayout lv_videoviewprogress;
        public ProgressBar pb_videoviewprogress;
        public TextView tv_videoview_txtProgress;
        public ImageView iv_download;

        public TemplateDownloadTask(String url, String path, VideoItem video, RelativeLayout lv_videoviewbtns, RelativeLayout lv_videoviewprogress, ProgressBar pb_videoviewprogress, TextView tv_videoview_txtProgress, ImageView iv_download) {

            this.finalPath = path;
            this.url = url;
            this.video = video;
            this.lv_videoviewbtns = lv_videoviewbtns;
            this.lv_videoviewprogress = lv_videoviewprogress;
            this.pb_videoviewprogress = pb_videoviewprogress;
            this.tv_videoview_txtProgress = tv_videoview_txtProgress;
            this.iv_download = iv_download;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            tempPath = finalPath + ".temp";
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // The row's buttons are hidden and its progress group is shown until onPostExecute
            // swaps them back.
            lv_videoviewbtns.setVisibility(View.GONE);
            lv_videoviewprogress.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... f_url) {
            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // download the file
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                FileOutputStream output = new FileOutputStream(tempPath);

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // The percentage uses the black-screen archive size as the denominator. The
                    // reported content length is not used.
                    publishProgress("" + (int) ((total * 100) / video.getBlackScreenVideoSize()));

                    output.write(data, 0, count);

                }
                output.flush();

                output.close();
                input.close();

                File tempFile = new File(tempPath);
                tempFile.renameTo(new File(finalPath));

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                pb_videoviewprogress.setProgress(Integer.parseInt(progress[0]));
                String progressText = "" + Integer.parseInt(progress[0]) + "%";
                Log.d("CheckProgress", "" + progressText);
                // The text is capped at "100%" when the real size goes past the expected one.
                if (Integer.parseInt(progress[0]) >= 100)
                    tv_videoview_txtProgress.setText("100%");
                else
                    tv_videoview_txtProgress.setText(progressText);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(String file_url) {
            try {
                if (new File(finalPath).exists()) {


                    try {
                        try {
                            File outputFolder = new File(finalPath);
                            String folderPath = AppPaths.rootPath + File.separator + outputFolder.getName();
                            File dirPath1 = new File(folderPath);
                            if (!dirPath1.exists())
                                dirPath1.mkdirs();
                            // The archive stays in overlayDir after unzipping. Its existence is
                            // what marks the template as downloaded in the grid and in
                            // onVideoItemClick.
                            ZipUtils.unzip(outputFolder.getAbsolutePath(), folderPath + File.separator);
                            // templatePath is the unzipped folder here, unlike VideoSaveTask,
                            // which stores the archive path.
                            AppConfig.templatePath = dirPath1.getAbsolutePath();
                        } catch (Error error) {
                            Log.e("IOEXCEPTION: ", error.toString());
                        }
                        AppConfig.fps = video.getSecond();
                        AppConfig.templateTitle = video.getTitle();
                        AppConfig.templateViewCount = video.getIsView();
                        AppConfig.templateDownloadCount = video.getIsDownload();
                        AppConfig.templateDate = video.getDatetime();

                        lv_videoviewprogress.setVisibility(View.GONE);
                        lv_videoviewbtns.setVisibility(View.VISIBLE);
                        pb_videoviewprogress.setProgress(0);
                        tv_videoview_txtProgress.setText("0%");
                        // The row's icon changes to "use", matching what onBindViewHolder will
                        // show for this template.
                        iv_download.setImageResource(R.drawable.ic_use_exomedia);

                        TemplateDatabase databaseHelper = new TemplateDatabase(LyricalActivity.this);
                        databaseHelper.openDatabase();
                        databaseHelper.insertTemplate(video.getTitle(), video.getBlackScreenVideoUrl(), video.getOriginalVideoUrl(), video.getDigitalThumbnailUrl(), video.getImgCount(), video.getOriginalVideoSize(), video.getSecond(), video.getOverlayImage());
                        databaseHelper.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The dialog is dismissed only when it exists and is showing. Any failure
                        // is printed.
                        if (dialogCp != null) {
                            if (dialogCp.isShowing()) {
                                try {
                                    dialogCp.dismiss();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {
                        lv_videoviewprogress.setVisibility(View.GONE);
                        lv_videoviewbtns.setVisibility(View.VISIBLE);
                        pb_videoviewprogress.setProgress(0);
                        tv_videoview_txtProgress.setText("0%");
                        // On failure the row goes back to its buttons with the download icon. The
                        // leftover ".temp" is removed by the next onPreExecute.
                        iv_download.setImageResource(R.drawable.ic_download_round_exomedia);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
