/*
 * Shows the selected images in a two-column grid, and ItemTouchHelper lets the user drag items to
 * reorder them. Back and Export go to listener classes. openNextScreen branches on
 * AppConfig.templatePath: when it is null, it goes to the maker, through an interstitial if one is
 * loaded. Otherwise it shows a dialog to watch an ad or export at once. exportVideo asks for a
 * name, then createVideo starts CreateVideoService with it and opens the progress screen. Static
 * accessors give listener classes the private dialogs and the rewarded ad.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import app.ads.AdManager;
import app.gallery.EditImagesAdapter;
import app.ui.misc.AppConfig;
import app.video.listeners.AdCloseListener;
import app.video.listeners.BackClickListener;
import app.video.listeners.CancelClick;
import app.video.listeners.ExportAdClick;
import app.video.listeners.ExportClickListener;
import app.video.listeners.ProgressRunnable;
import app.video.listeners.SaveVideoClick;
import app.video.listeners.SkipAdClick;

/**
 * Arranges the chosen images: remove, drag to reorder, edit one photo, and export. A slideshow
 * goes on to the maker; a lyrical or magic template is named here and made at once.
 */
public class ImageEditActivity_loveVedioMaker extends AppCompatActivity {
    public static boolean isEditEnabled = true;
    /**
     * Static, so it is shared across instances; finishRendering dismisses it, whichever activity
     * is passed.
     */
    public static ProgressDialog progressDialog;

    public MyApplication application;
    public EditImagesAdapter adapter;
    public RecyclerView imagesView;
    /**
     * Sent by createVideo as the "VideoName" extra, so it must be set before that call.
     */
    public String videoName;
    public SharedPreferences.Editor editor;
    public Handler handler = new Handler();
    private Dialog saveDialog;
    private Dialog watermarkDialog;
    private RewardedVideoAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        application = MyApplication.getInstance();
        imagesView = findViewById(R.id.rvArrange);
        imagesView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EditImagesAdapter(this);
        imagesView.setAdapter(adapter);
        new ItemTouchHelper(new ArrangeCallback(adapter)).attachToRecyclerView(imagesView);
        findViewById(R.id.tvBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tvExport).setOnClickListener(new ExportClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every item, so the grid shows any change made to the selection while another
        // screen was on top, such as a photo replaced by the editor.
        adapter.notifyDataSetChanged();
    }

    /** A slideshow goes on to the maker; a template first offers to drop the watermark. */
    public void openNextScreen() {
        if (AppConfig.templatePath == null) {
            InterstitialAd interstitial = AdManager.getInterstitialAd(this);
            // The listener is set whether or not the ad is loaded. When the ad is not loaded, the
            // maker opens straight away.
            interstitial.setAdListener(new AdCloseListener(this));
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                startActivity(new Intent(this, ImageToVideoMakerActivity_loveVedioMaker.class));
            }
            return;
        }
        // A new dialog is built on each call, and the field holds the latest one for
        // getWatermarkDialog.
        watermarkDialog = new Dialog(this);
        watermarkDialog.setContentView(R.layout.dialog_export_choice);
        watermarkDialog.findViewById(R.id.btnWatchAd).setOnClickListener(new ExportAdClick(this));
        watermarkDialog.findViewById(R.id.btnExportNow).setOnClickListener(new SkipAdClick(this));
        watermarkDialog.show();
    }

    /** Asks for the video's name; SaveVideoClick then makes it. */
    public void exportVideo() {
        saveDialog = new Dialog(this);
        saveDialog.setContentView(R.layout.dialog_video_name);
        EditText nameText = saveDialog.findViewById(R.id.etVideoName);
        saveDialog.findViewById(R.id.btnSaveName).setOnClickListener(new SaveVideoClick(this, nameText));
        saveDialog.findViewById(R.id.btnCancelName).setOnClickListener(new CancelClick(this));
        saveDialog.show();
    }

    /** Makes the video named videoName and follows it on the progress screen. */
    public void createVideo() {
        Intent intent = new Intent(this, CreateVideoService.class);
        intent.putExtra("VideoName", videoName);
        // The service is started and the progress screen opens at the same moment; nothing here
        // waits for the service.
        startService(intent);
        startActivity(new Intent(this, ProgressActivity_loveVedioMaker.class));
    }

    public static Dialog getSaveDialog(ImageEditActivity_loveVedioMaker activity) {
        return activity.saveDialog;
    }

    public static Dialog getWatermarkDialog(ImageEditActivity_loveVedioMaker activity) {
        return activity.watermarkDialog;
    }

    public static RewardedVideoAd getRewardedAd(ImageEditActivity_loveVedioMaker activity) {
        return activity.rewardedAd;
    }

    public static void setRewardedAd(ImageEditActivity_loveVedioMaker activity, RewardedVideoAd ad) {
        activity.rewardedAd = ad;
    }

    public static void onDialogConfirm(ImageEditActivity_loveVedioMaker activity) {
        activity.finish();
    }

    public static void postProgressUpdate(ImageEditActivity_loveVedioMaker activity) {
        // Each call schedules one ProgressRunnable 500 ms later on the main handler.
        activity.handler.postDelayed(new ProgressRunnable(activity), 500);
    }

    public static void finishRendering(ImageEditActivity_loveVedioMaker activity) {
        progressDialog.dismiss();
    }

    public class EditTask {
        /**
         * Gives the holder a direct reference to the outer activity instance.
         */
        public final ImageEditActivity_loveVedioMaker activity = ImageEditActivity_loveVedioMaker.this;
    }

    /** Drag a photo to another place; the photos between shift over. */
    public static class ArrangeCallback extends ItemTouchHelper.SimpleCallback {
        public final EditImagesAdapter adapter;

        public ArrangeCallback(EditImagesAdapter adapter) {
            // Dragging is allowed in all four directions to suit the grid. Swipe flags are 0, so
            // onSwiped is never called.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            this.adapter = adapter;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // one swap per position passed, so the list moves the photo as the grid shows it
            int start = from.getAdapterPosition();
            int end = to.getAdapterPosition();
            int step = start < end ? 1 : -1;
            for (int i = start; i != end; i += step) {
                adapter.swapItems(i, i + step);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Once the drop ends, every item is redrawn.
            adapter.notifyDataSetChanged();
        }
    }
}
