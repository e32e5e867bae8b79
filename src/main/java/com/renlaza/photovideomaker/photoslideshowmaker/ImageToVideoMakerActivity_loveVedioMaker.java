/*
 * Drives the maker screen, where frames drawn for the chosen images are played back and the
 * video's options are set before export. onCreate wires the views, adapters and listeners, then
 * either starts drawing frames and loading music anew or keeps the existing frames when it returns
 * from the title screen. PreviewPlayer runs on the main handler, stepping through
 * application.framePaths as they fill and publishing the preparation state in AppPaths.imagesReady
 * and AppPaths.prepareProgress. Tool buttons open the option panel (OptionClick) or other screens
 * (MakerClick), and onActivityResult redraws frames, reloads stickers or swaps the music when
 * those screens return. The static accessors give listener classes in other packages the private
 * dialogs, ad and panel; exportVideo asks for a name, and createVideo starts CreateVideoService
 * with storyName.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.brivodor.service.ImageCreatorService;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.music_new.AddMusicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.ads.AdManager;
import app.gallery.FrameAdapter;
import app.gallery.ThemeAdapter;
import app.media.AppPaths;
import app.media.data.AudioTrack;
import app.model.ImageItem;
import app.video.listeners.AudioLoaderThread;
import app.video.listeners.BackPressClick;
import app.video.listeners.BitmapTarget;
import app.video.listeners.ConfirmDialogListener;
import app.video.listeners.DialogDismissListener;
import app.video.listeners.DismissDialogClickListener;
import app.video.listeners.FadeInAnimationListener;
import app.video.listeners.FileNameComparator;
import app.video.listeners.GifAdapter;
import app.video.listeners.HideViewClick;
import app.video.listeners.GifSelectListener;
import app.video.listeners.SaveStoryClickListener;
import app.video.listeners.ShowViewClick;
import app.video.listeners.StartImageCreatorRunnable;
import app.video.listeners.TimerAnimationListener;
import app.video.listeners.VideoMakerAdListener;
import app.video.listeners.OpenStoreClickListener;
import app.video.listeners.WatermarkDialogClickListener;
import app.video.listeners.ZoomResetClickListener;

/**
 * The maker screen: previews the frames that ImageCreatorService draws for the chosen images and
 * sets the video's theme, frame, GIF sticker, seconds per image, music and titles before the
 * export.
 */
public class ImageToVideoMakerActivity_loveVedioMaker extends AppCompatActivity {
    /**
     * These request codes route the returning screens in onActivityResult; a store result counts
     * only with RESULT_OK and a data intent.
     */
    public static final int REQUEST_EDIT_IMAGES = 102;
    public static final int REQUEST_MUSIC = 103;
    public static final int REQUEST_STORE = 2002;

    /**
     * Static, so it holds the bar of the most recently created maker screen, which is also what
     * getLoadingView returns.
     */
    public static ProgressBar loadingProgressBar;
    /** The chosen GIF sticker's folder of PNG frames, null for none. */
    public static String gifFramesDir;

    public MyApplication application;
    /**
     * The handler is created with the activity on the main thread, so the preview loop and the
     * controls' fade-out that are posted to it touch views on that thread.
     */
    public final Handler handler = new Handler();
    public final Handler progressHandler = new Handler();
    public PreviewPlayer playerRunnable;
    public ImageView previewImage;
    public ImageView frameOverlay;
    public ImageView gifOverlay;
    public View otherPanelView;
    public View overlayLayout;
    public TextView durationText;
    public TextView playPauseText;
    public TextView musicText;
    public TextView secondsText;
    public ProgressBar previewProgress;
    public RecyclerView optionsView;
    public View secondsLayout;
    public SeekBar zoomSeekBar;
    /**
     * Set in onCreate to the same object as playerRunnable, so zooming scales the preview image
     * that the player draws into.
     */
    public PreviewPlayer zoomController;
    public float zoomLevel = 1f;
    public ControlsFader controlsFader;
    public ThemeAdapter themeAdapter;
    public FrameAdapter frameAdapter;
    public GifAdapter gifAdapter;
    public String storyName;
    /**
     * The selection before editing, compared path by path with the new one in onImagesEdited to
     * find the first changed image.
     */
    public List<ImageItem> previousImages = new ArrayList<>();
    private View panelView;
    private Dialog saveDialog;
    private Dialog watermarkDialog;
    private Dialog progressDialog;
    private RewardedVideoAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_video_maker);
        application = MyApplication.getInstance();
        previewImage = findViewById(R.id.ivPreview);
        frameOverlay = findViewById(R.id.ivFrameOverlay);
        gifOverlay = findViewById(R.id.ivGifOverlay);
        loadingProgressBar = findViewById(R.id.pbMakerLoading);
        overlayLayout = findViewById(R.id.llPlayerControls);
        durationText = findViewById(R.id.tvDuration);
        playPauseText = findViewById(R.id.tvPlayPause);
        previewProgress = findViewById(R.id.pbPreview);
        musicText = findViewById(R.id.tvMusicName);
        otherPanelView = findViewById(R.id.glMakerTools);
        panelView = findViewById(R.id.llOptionPanel);
        optionsView = findViewById(R.id.rvMakerOptions);
        secondsLayout = findViewById(R.id.llSeconds);
        secondsText = findViewById(R.id.tvSeconds);
        zoomSeekBar = findViewById(R.id.sbZoom);
        optionsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        playerRunnable = new PreviewPlayer();
        zoomController = playerRunnable;
        controlsFader = new ControlsFader();
        themeAdapter = new ThemeAdapter(this);
        frameAdapter = new FrameAdapter(this);
        gifAdapter = new GifAdapter(this);
        gifAdapter.setOnGifClickListener(new GifSelectListener(this));
        loadGifEffects();

        findViewById(R.id.tvMakerBack).setOnClickListener(new BackPressClick(this));
        findViewById(R.id.tvMakerExport).setOnClickListener(new WatermarkDialogClickListener(this));
        findViewById(R.id.tvClosePanel).setOnClickListener(new HideViewClick(this));
        findViewById(R.id.tvToolTheme).setOnClickListener(new OptionClick(themeAdapter));
        findViewById(R.id.tvToolFrame).setOnClickListener(new OptionClick(frameAdapter));
        findViewById(R.id.tvToolSticker).setOnClickListener(new OptionClick(gifAdapter));
        findViewById(R.id.tvToolDuration).setOnClickListener(new OptionClick(null));
        findViewById(R.id.tvToolMusic).setOnClickListener(new MakerClick());
        findViewById(R.id.tvToolEdit).setOnClickListener(new MakerClick());
        findViewById(R.id.tvToolStore).setOnClickListener(new OpenStoreClickListener(this));
        findViewById(R.id.tvToolTitle).setOnClickListener(new MakerClick());
        playPauseText.setOnClickListener(new MakerClick());
        previewImage.setOnClickListener(new MakerClick());
        findViewById(R.id.tvZoomReset).setOnClickListener(new ZoomResetClickListener(new ZoomUpdater(), 1f));
        zoomSeekBar.setOnSeekBarChangeListener(new MakerSeekBarListener());
        SeekBar secondsBar = findViewById(R.id.sbSeconds);
        // Progress 0 stands for 1 second, so 3 seconds per image gives progress 2. The progress is
        // set before the listener is attached, so this start value does not write back through
        // setSecondsPerImage.
        secondsBar.setProgress(Math.round(application.getSecondsPerImage()) - 1);
        secondsBar.setOnSeekBarChangeListener(new MakerSeekBarListener());
        secondsText.setText(getString(R.string.maker_seconds, Math.round(application.getSecondsPerImage())));

        // A resource id of 0 means no frame is chosen, and the overlay is left as it is.
        if (getFrame() != 0) {
            frameOverlay.setImageResource(getFrame());
        }
        List<ImageItem> images = application.getSelectedImages();
        if (!images.isEmpty()) {
            // Glide decodes the first chosen image off the main thread and hands it to
            // BitmapTarget.
            Glide.with(this).asBitmap().load(images.get(0).getImagePath()).into(new BitmapTarget(this));
        }
        // Back from the title screen the frames stay, with the saved titles at their start.
        boolean keepFrames = application.titleBackPressed || MyApplication.textTitleSaved || MyApplication.imageTitleSaved;
        // The flags are cleared at once, so the next visit counts as a new video unless the title
        // screen sets them again.
        application.titleBackPressed = false;
        MyApplication.textTitleSaved = false;
        MyApplication.imageTitleSaved = false;
        if (!keepFrames) {
            // A new video starts with no sticker.
            gifFramesDir = null;
        } else if (gifFramesDir != null) {
            // The sticker is chosen again from its saved folder so that the overlay shows its
            // first frame once more.
            onGifClick(0, new File(gifFramesDir).getName(), gifFramesDir);
        }
        // Frames are drawn anew for a new video, or when there are none to keep even on a return
        // from the title screen.
        if (!keepFrames || application.framePaths.isEmpty()) {
            ImageCreatorService.isFinished = false;
            // The runnable is called directly, so it runs on the main thread before onCreate goes
            // on.
            new StartImageCreatorRunnable(this).run();
            new AudioLoaderThread(this).start();
        } else {
            updateMusicViews();
        }
        // The preview starts in both cases; while frames are missing, the loading bar shows until
        // the current one exists.
        playerRunnable.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brought back by the title screen: the preview starts again with the titles.
        application.titleBackPressed = false;
        MyApplication.textTitleSaved = false;
        MyApplication.imageTitleSaved = false;
        playerRunnable.seekTo(0);
        playerRunnable.start();
    }

    @Override
    protected void onDestroy() {
        // Removing the player's callbacks stops the loop before the views it draws into are gone.
        playerRunnable.stop();
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open option panel; only a back press with the panel
        // closed asks whether to discard the video.
        if (panelView.getVisibility() == View.VISIBLE) {
            new HideViewClick(this).onClick(panelView);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.maker_discard)
                .setPositiveButton(R.string.maker_yes, new ConfirmDialogListener(this))
                .setNegativeButton(R.string.maker_no, new DialogDismissListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit result is handled whatever the result code is, since the new selection is read
        // from the application rather than from the returned intent.
        if (requestCode == REQUEST_EDIT_IMAGES) {
            MyApplication.isEditMode = false;
            onImagesEdited();
        } else if (requestCode == REQUEST_STORE && resultCode == RESULT_OK && data != null) {
            // The list is reloaded first so that an effect the store just unpacked can be found. A
            // GIF matches when its parent folder is effectPath, and a null effectPath means the
            // loop never runs.
            loadGifEffects();
            String effectPath = data.getStringExtra("effectPath");
            for (int i = 0; effectPath != null && i < gifAdapter.getItemCount(); i++) {
                File folder = new File(gifAdapter.getItem(i)).getParentFile();
                if (folder.getAbsolutePath().equals(new File(effectPath).getAbsolutePath())) {
                    onGifClick(i, folder.getName(), folder.getAbsolutePath());
                }
            }
        } else if (requestCode == REQUEST_MUSIC) {
            String path = AddMusicActivity.getSelectedMusicPath();
            // A null or empty path means no music was chosen, and the current music stays.
            if (path != null && !path.isEmpty()) {
                AudioTrack track = new AudioTrack();
                track.path = path;
                track.title = new File(path).getName();
                application.setSelectedMusic(track);
                // Chosen music replaces the theme's music, which updateMusicViews then no longer
                // names.
                application.useThemeMusic = false;
                new AudioLoaderThread(this).start();
            }
        }
    }

    /** Draws the frames again from the first image that the edit changed. */
    private void onImagesEdited() {
        List<ImageItem> images = application.getSelectedImages();
        // Counts the leading images whose paths match. For example, before [a,b,c,d] and after
        // [a,b,x,d] give changed = 2, and minChangedIndex drops to at most 1.
        int changed = 0;
        while (changed < images.size() && changed < previousImages.size()
                && images.get(changed).getImagePath().equals(previousImages.get(changed).getImagePath())) {
            changed++;
        }
        // With both lists the same, changed becomes MAX_VALUE, so Math.max(0, MAX_VALUE - 1)
        // leaves minChangedIndex as it was. A changed first image gives Math.max(0, -1) = 0.
        if (changed == images.size() && changed == previousImages.size()) {
            changed = Integer.MAX_VALUE;
        }
        // The pair that ends on the changed image is drawn again too.
        application.minChangedIndex = Math.min(application.minChangedIndex, Math.max(0, changed - 1));
        // onConfirmClicked sets stopImageCreation when leaving, so it is cleared here before the
        // service starts again with the current theme in the selected_theme extra.
        MyApplication.stopImageCreation = false;
        ImageCreatorService.isFinished = false;
        Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", application.getSelectedTheme());
        startService(intent);
        if (!images.isEmpty()) {
            Glide.with(this).asBitmap().load(images.get(0).getImagePath()).into(new BitmapTarget(this));
        }
        playerRunnable.seekTo(0);
        playerRunnable.start();
    }

    /** ThemeClickListener chose another theme: its frames are drawn anew and its music plays. */
    public void onThemeChanged() {
        // Clearing isFinished makes refresh report imagesReady as false, so the loading bar and a
        // progress below 100 come back until the new frames are done.
        ImageCreatorService.isFinished = false;
        application.useThemeMusic = true;
        new AudioLoaderThread(this).start();
        playerRunnable.seekTo(0);
    }

    public int getFrame() {
        return application.getFrameResId();
    }

    /**
     * The resource id is stored in the application, so getFrame returns it and a recreated screen
     * restores the overlay from it.
     */
    public void setFrame(int resId) {
        application.setFrameResId(resId);
        frameOverlay.setImageResource(resId);
    }

    /** Chooses the GIF sticker whose PNG frames are in folderPath, named folderName1.png on. */
    public void onGifClick(int position, String folderName, String folderPath) {
        gifFramesDir = folderPath;
        // listFiles returns null when the path is not a readable folder. gifFramesDir is set even
        // then, but the overlay is left unchanged.
        File[] frames = new File(folderPath).listFiles();
        if (frames != null && frames.length > 0) {
            List<File> pngs = new ArrayList<>();
            for (File frame : frames) {
                if (frame.getName().endsWith(".png")) {
                    pngs.add(frame);
                }
            }
            // Only names that end in the lowercase .png are kept, and FileNameComparator orders
            // them before the first one is shown as a still overlay.
            java.util.Collections.sort(pngs, new FileNameComparator(this, folderName));
            if (!pngs.isEmpty()) {
                gifOverlay.setImageBitmap(BitmapFactory.decodeFile(pngs.get(0).getAbsolutePath()));
            }
        }
    }

    /** Lists the first GIF of each effect folder that the store unpacked. */
    public void loadGifEffects() {
        // The effects are read from the unzipFolder under the app's main folder on external
        // storage.
        File root = new File(Environment.getExternalStorageDirectory(), getString(R.string.mainFolder) + File.separator + "unzipFolder");
        List<String> paths = new ArrayList<>();
        File[] folders = root.listFiles();
        if (folders != null) {
            // Sorting the folders fixes the sticker order. Within each folder, the first .gif in
            // name order (any letter case) is taken, so each folder gives at most one entry. Plain
            // files and unreadable folders, where listFiles gives null, are skipped.
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] files = folder.listFiles();
                if (files == null) {
                    continue;
                }
                Arrays.sort(files);
                for (File file : files) {
                    if (file.getName().toLowerCase().endsWith(".gif")) {
                        paths.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        gifAdapter.setPaths(paths);
    }

    public void updateMusicViews() {
        AudioTrack track = application.getSelectedMusic();
        // Theme music wins over a chosen track; with neither, the text stays as it was.
        if (application.useThemeMusic) {
            musicText.setText(getString(R.string.maker_theme_music, application.getSelectedTheme()));
        } else if (track != null && track.path != null) {
            musicText.setText(new File(track.path).getName());
        }
    }

    /** The watermark choice is made: asks for the video's name. */
    public void exportVideo() {
        // A new dialog is built on each export, and getSaveDialog hands this one to the listeners
        // that close it.
        saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_video_name);
        EditText nameText = saveDialog.findViewById(R.id.etVideoName);
        saveDialog.findViewById(R.id.btnSaveName).setOnClickListener(new SaveStoryClickListener(this, nameText));
        saveDialog.findViewById(R.id.btnCancelName).setOnClickListener(new DismissDialogClickListener(this));
        saveDialog.show();
    }

    /** Makes the video named storyName and follows it on the progress screen. */
    public void createVideo() {
        // stop also resets the position to 0 and ends the preview's decoding while the service
        // makes the video.
        playerRunnable.stop();
        Intent intent = new Intent(this, CreateVideoService.class);
        intent.putExtra("VideoName", storyName);
        startService(intent);
        startActivity(new Intent(this, ProgressActivity_loveVedioMaker.class));
    }

    public void showLowStorageDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.maker_low_storage)
                .setPositiveButton(R.string.maker_ok, new DialogDismissListener(this))
                .show();
    }

    /** Free space on the storage that the video goes to, in MB. */
    public static long getFreeStorage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Integer division rounds down, so 1,572,864,000 available bytes give 1500 MB.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static void onConfirmClicked(ImageToVideoMakerActivity_loveVedioMaker activity) {
        // The shared stop flag is raised before the screen closes; onImagesEdited clears it again
        // before any new drawing starts.
        MyApplication.stopImageCreation = true;
        activity.finish();
    }

    public static Dialog getSaveDialog(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.saveDialog;
    }

    public static Dialog getWatermarkDialog(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.watermarkDialog;
    }

    public static void setWatermarkDialog(ImageToVideoMakerActivity_loveVedioMaker activity, Dialog dialog) {
        activity.watermarkDialog = dialog;
    }

    public static Dialog getProgressDialog(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(ImageToVideoMakerActivity_loveVedioMaker activity, Dialog dialog) {
        activity.progressDialog = dialog;
    }

    public static RewardedVideoAd getRewardedAd(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.rewardedAd;
    }

    public static void setRewardedAd(ImageToVideoMakerActivity_loveVedioMaker activity, RewardedVideoAd ad) {
        activity.rewardedAd = ad;
    }

    public static View getPanelView(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.panelView;
    }

    /**
     * Returns the static loading bar, so the activity argument is not used.
     */
    public static View getLoadingView(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return loadingProgressBar;
    }

    public static Collection<ImageItem> getSelectedImages(ImageToVideoMakerActivity_loveVedioMaker activity) {
        return activity.application.getSelectedImages();
    }

    /**
     * Plays the frames of MyApplication.framePaths, each for 1/30 of the seconds per image, while
     * ImageCreatorService draws them, and keeps AppPaths.prepareProgress and imagesReady.
     */
    public class PreviewPlayer implements Runnable {
        /**
         * position is the index in framePaths of the frame being shown. shownPath and shownBitmap
         * cache the last decoded frame, so the same file is not decoded on every tick.
         */
        private int position;
        private boolean running;
        private String shownPath;
        private Bitmap shownBitmap;

        public boolean isRunning() {
            return running;
        }

        public void start() {
            if (!running) {
                running = true;
                playPauseText.setText(R.string.maker_pause);
                // Removing any pending run before posting keeps a single loop on the handler, and
                // the running check keeps a second start from posting again.
                handler.removeCallbacks(this);
                handler.post(this);
            }
        }

        /** Holds the frame; the preparation progress goes on until the frames are drawn. */
        public void pause() {
            // Only the flag changes here. run keeps rescheduling itself while the frames are not
            // ready, so the progress still advances; stop is what removes the callbacks.
            running = false;
            playPauseText.setText(R.string.maker_play);
        }

        public void stop() {
            pause();
            handler.removeCallbacks(this);
            position = 0;
        }

        public void seekTo(int frame) {
            position = frame;
            // Clearing shownPath makes refresh decode the frame at the new position even if it has
            // the same path.
            shownPath = null;
            refresh();
        }

        public void setZoom(float zoom) {
            previewImage.setScaleX(zoom);
            previewImage.setScaleY(zoom);
        }

        /** The frames, the music or the seconds per image changed: shows the current state. */
        public void refresh() {
            int total = getTotalFrames();
            long frameMs = getFrameMs();
            int ready = application.framePaths.size();
            AppPaths.imagesReady = ImageCreatorService.isFinished && ready > 0;
            // Progress is the share of drawn frames, held at 99 until the service reports that it
            // has finished. For example, 45 of 90 frames give 50, and a total of 0 gives 0 instead
            // of a division by zero.
            AppPaths.prepareProgress = AppPaths.imagesReady ? 100 : Math.min(99, total == 0 ? 0 : ready * 100 / total);
            // The bar hides as soon as the frame at the current position exists, or once all
            // frames are ready.
            loadingProgressBar.setVisibility(ready > position || AppPaths.imagesReady ? View.GONE : View.VISIBLE);
            if (position < ready) {
                String path = application.framePaths.get(position);
                // The frame is decoded once; a picture that came in meanwhile gives way to it.
                if (!path.equals(shownPath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves the width and height, so the preview holds a quarter
                    // of the pixels. A failed decode leaves shownPath null, so the next tick tries
                    // again.
                    options.inSampleSize = 2;
                    shownBitmap = BitmapFactory.decodeFile(path, options);
                    shownPath = shownBitmap == null ? null : path;
                }
                Drawable shown = previewImage.getDrawable();
                // The bitmap is set only when the view is not already showing it, which keeps the
                // drawable from being replaced on every tick.
                if (shownBitmap != null && !(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == shownBitmap)) {
                    previewImage.setImageBitmap(shownBitmap);
                }
            }
            // A max of at least 1 keeps the bar valid before any images or frames exist.
            previewProgress.setMax(Math.max(total, 1));
            previewProgress.setProgress(Math.min(position, total));
            // Both times are frame counts times frameMs; for example, position 45 at 100 ms per
            // frame shows 4500 ms.
            durationText.setText(AppPaths.formatDuration(position * frameMs) + " / " + AppPaths.formatDuration(total * frameMs));
        }

        @Override
        public void run() {
            refresh();
            int ready = application.framePaths.size();
            // While playing, the position advances only onto frames that exist, so playback waits
            // at the edge of the drawn frames. Once all frames are ready, reaching the end loops
            // back to 0.
            if (running && position < ready) {
                position++;
            } else if (running && AppPaths.imagesReady) {
                position = 0;
            }
            // A paused player keeps ticking until the frames are ready, so the progress keeps
            // updating; after that the loop ends and start posts it again.
            if (running || !AppPaths.imagesReady) {
                handler.postDelayed(this, getFrameMs());
            }
        }

        private long getFrameMs() {
            // The cast drops any fraction; for example, 3 seconds per image with 30 frames per
            // image gives 100 ms.
            return (long) (application.getSecondsPerImage() * 1000 / ImageCreatorService.FRAMES_PER_IMAGE);
        }

        private int getTotalFrames() {
            // Each pair of neighbouring images gets FRAMES_PER_IMAGE frames, so 5 images give 4
            // pairs and 0 or 1 image gives none. Taking the larger value with the drawn count
            // keeps the total from falling below the frames that already exist.
            int pairs = Math.max(0, application.getSelectedImages().size() - 1);
            return Math.max(pairs * ImageCreatorService.FRAMES_PER_IMAGE, application.framePaths.size());
        }
    }

    /** Shows the player's controls, then fades them out. */
    public class ControlsFader {
        public final ImageToVideoMakerActivity_loveVedioMaker activity = ImageToVideoMakerActivity_loveVedioMaker.this;
        public boolean running;

        public void start() {
            // Fades the controls in over 300 ms and posts a fade-out for 3 seconds later. The
            // running flag lets stop cancel that fade-out, since FadeOutTask does nothing once the
            // flag is false.
            running = true;
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            fadeIn.setAnimationListener(new FadeInAnimationListener(this));
            overlayLayout.startAnimation(fadeIn);
            handler.postDelayed(new FadeOutTask(), 3000);
        }

        public void stop() {
            running = false;
            // Clearing the animation and forcing the view visible leaves the controls shown with
            // no fade pending.
            overlayLayout.clearAnimation();
            overlayLayout.setVisibility(View.VISIBLE);
        }

        class FadeOutTask implements Runnable {
            @Override
            public void run() {
                if (running) {
                    running = false;
                    AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                    fadeOut.setDuration(300);
                    fadeOut.setAnimationListener(new TimerAnimationListener(ControlsFader.this));
                    overlayLayout.startAnimation(fadeOut);
                }
            }
        }
    }

    /** Follows the zoom bar: 1x at its start to 2x at its end. */
    public class ZoomUpdater {
        public final ImageToVideoMakerActivity_loveVedioMaker activity = ImageToVideoMakerActivity_loveVedioMaker.this;

        public void updateZoomView() {
            zoomController.setZoom(zoomLevel);
        }
    }

    class MakerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // One listener serves both bars and tells them apart by identity with zoomSeekBar. A
            // zoom progress of 50 gives a zoom of 1.5.
            if (seekBar == zoomSeekBar) {
                zoomLevel = 1f + progress / 100f;
                new ZoomUpdater().updateZoomView();
                return;
            }
            // The seconds bar maps progress 0 to 1 second. refresh redraws the durations at once,
            // and the next tick of run is posted with the new frame length.
            application.setSecondsPerImage(progress + 1);
            secondsText.setText(getString(R.string.maker_seconds, progress + 1));
            playerRunnable.refresh();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Opens the option panel with one list, or with the seconds bar when the list is null. */
    class OptionClick implements View.OnClickListener {
        final RecyclerView.Adapter<?> adapter;

        OptionClick(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // A null adapter marks the duration tool, which hides the list and shows the seconds
            // bar inside the same panel.
            optionsView.setAdapter(adapter);
            optionsView.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
            secondsLayout.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
            new ShowViewClick(ImageToVideoMakerActivity_loveVedioMaker.this).onClick(v);
        }
    }

    class MakerClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageToVideoMakerActivity_loveVedioMaker activity = ImageToVideoMakerActivity_loveVedioMaker.this;
            int id = v.getId();
            if (id == R.id.tvToolMusic) {
                playerRunnable.pause();
                startActivityForResult(new Intent(activity, AddMusicActivity.class), REQUEST_MUSIC);
            } else if (id == R.id.tvToolEdit) {
                InterstitialAd interstitial = AdManager.getInterstitialAd(activity);
                VideoMakerAdListener listener = new VideoMakerAdListener(activity);
                interstitial.setAdListener(listener);
                // When no interstitial is loaded, onAdClosed is called directly, so the edit path
                // goes on the same way with or without an ad.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    listener.onAdClosed();
                }
            } else if (id == R.id.tvToolTitle) {
                playerRunnable.pause();
                startActivity(new Intent(activity, AddTitleActivity_loveVedioMaker.class));
            } else if (id == R.id.tvPlayPause) {
                // The play/pause text toggles the player, which also relabels the text in start
                // and pause.
                if (playerRunnable.isRunning()) {
                    playerRunnable.pause();
                } else {
                    playerRunnable.start();
                }
            } else if (id == R.id.ivPreview) {
                // Tapping the preview shows the controls and schedules them to fade out.
                controlsFader.start();
            }
        }
    }
}
