/*
 * Full-screen sticker picker. onCreate loads the sticker set into StickerStore, shows
 * StickerStore.stickers in a three-column grid through StickerAdapter, and sizes the toolbar and
 * back button against the screen. finishWithResult returns the chosen sticker's resource id to the
 * caller, and a back press returns a cancelled result. A wake lock is created in onCreate and held
 * only between onResume and onPause.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import app.gallery.StickerAdapter;
import app.gallery.data.StickerStore;
import app.video.maker.core.StickerBackClickListener;

public class StickerActivity_loveVedioMaker extends Activity {


    public RecyclerView stickersRecycler;
    public StickerAdapter stickerAdapter;

    public ImageView backButton, doneButton;

    public RelativeLayout toolbarLayout;

    public PowerManager.WakeLock wakeLock;

    @Override
    @SuppressLint({"InvalidWakeLockTag", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("sticker Screen"));

        // It must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_stickeractivity);

        // Must run before the adapter is built, because the adapter is given StickerStore.stickers
        // directly.
        StickerStore.loadStickers();

        stickersRecycler = (RecyclerView) findViewById(R.id.rvStickers);
        backButton = (ImageView) findViewById(R.id.iv_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        toolbarLayout = (RelativeLayout) findViewById(R.id.layoutToolbar);

        backButton.setOnClickListener(new StickerBackClickListener(this));



        stickerAdapter = new StickerAdapter(this, StickerStore.stickers);
        setupRecyclerView();

        // Needs backButton and toolbarLayout from the findViewById calls above; before them the
        // fields are null and this would throw NullPointerException.
        applyLayoutParams();

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause. Wake locks are reference-counted by
        // default, so each acquire needs its own release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always runs before the next onResume, so each acquire is matched by one release
        // and the lock is never held twice.
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
    }

    private void setupRecyclerView() {
        // A fixed size lets RecyclerView skip measuring itself again when items change.
        stickersRecycler.setHasFixedSize(true);
        // Three columns, scrolling vertically, in normal order.
        stickersRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        stickersRecycler.setItemAnimator(new DefaultItemAnimator());

        stickersRecycler.setAdapter(stickerAdapter);
    }

    /**
     * RESULT_OK, with the value under the extra "result". Back press returns RESULT_CANCELED with
     * no extra.
     */
    public void finishWithResult(int stickerResId) {
        Intent intent = new Intent();
        // Stored as an int extra, so the reader must use getIntExtra.
        intent.putExtra("result", stickerResId);
        // setResult comes before finish so that the result is delivered to the caller.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }


    // Scales the back button and toolbar from a 1080x1920 reference layout
    public void applyLayoutParams() {

        // Width and height scale separately, with truncating integer division: on a 720x1280
        // screen the button is 720*65/1080 = 43 by 1280*65/1920 = 43 pixels.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 65 / 1080, getResources().getDisplayMetrics().heightPixels * 65 / 1920);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 32 margin is in raw pixels and does not scale with the screen.
        btnParams.leftMargin = 32;
        backButton.setLayoutParams(btnParams);

        // Width is always the full screen width; height is 164 pixels on a 1920-tall screen and
        // 1280*164/1920 = 109 on a 1280-tall one.
        toolbarLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 164 / 1920));
    }


}
