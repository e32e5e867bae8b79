/*
 * Plays a video file whose path comes in the intent's EXTRA_TEXT extra, and keeps a seek bar and
 * two time labels in step through a Runnable that the handler posts. Tapping play/pause starts or
 * stops playback, starts or stops that Runnable, and fades the button overlay in or out over 500
 * ms. Dragging the bar seeks the video, and calculateSeekPosition maps the playback position back
 * onto the bar. Back may first show a rate-us dialog, which two preference values control. After
 * that it either clears the stack down to the main activity, when the "KEY" extra is
 * "FromProgress", or goes back as usual.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.ads.PrefsManager;
import app.video.listeners.BackPressClickListener;
import app.video.listeners.DeleteVideoListener;
import app.video.listeners.DismissDialogListener;
import app.video.listeners.InstagramShareListener;
import app.video.listeners.PlaybackCompletionListener;
import app.video.listeners.PlaybackProgressUpdater;
import app.video.listeners.PlayerOverlayFadeInListener;
import app.video.listeners.PlayerOverlayFadeListener;
import app.video.listeners.RateUsDialogClickListener;
import app.video.listeners.ShareVideoListener;
import app.video.listeners.VideoPreparedListener;
import app.video.listeners.WhatsAppShareListener;

/**
 * Plays a made video (path in EXTRA_TEXT) with a seek bar and time labels; shares or deletes it.
 */
public class ActivityVideoPlay_loveVedioMaker extends AppCompatActivity {
    /**
     * Read from EXTRA_TEXT in onCreate; showRateUsDialog checks whether this file still exists.
     */
    public String videoPath;
    /**
     * The "KEY" extra; only the value "FromProgress" changes what back does.
     */
    public String openedFrom;
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView startDurationText;
    public TextView endDurationText;
    public View playPauseButton;
    /**
     * Set true whenever playback is paused here, by a tap or by onPause, and false only when a tap
     * restarts it.
     */
    public boolean paused;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that built the
     * activity, the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Posted when playback starts and removed on a pausing tap and on back; it holds a reference
     * to this activity.
     */
    public Runnable progressRunnable = new PlaybackProgressUpdater(this);
    public int seekTarget;
    public long lastTime;
    /**
     * Null until the dialog is first shown; onBackPressed uses isShowing so that a back press
     * while the dialog is up does not ask again.
     */
    public Dialog rateUsDialog;

    /**
     * Only drags by the user seek. The setProgress in calculateSeekPosition arrives here with
     * fromUser false, so updating the bar never feeds back into seekTo.
     */
    class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // The progress value goes to seekTo as milliseconds.
                videoView.seekTo(progress);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        public void onClick(View v) {
            Animation fade;
            // The branch follows the VideoView's real state rather than the paused flag.
            if (videoView.isPlaying()) {
                videoView.pause();
                paused = true;
                handler.removeCallbacks(progressRunnable);
                // Pausing fades the button in (alpha 0 to 1) so the control stays visible while
                // stopped; playing fades it out.
                fade = new AlphaAnimation(0.0f, 1.0f);
                fade.setAnimationListener(new PlayerOverlayFadeInListener(ActivityVideoPlay_loveVedioMaker.this));
            } else {
                videoView.start();
                paused = false;
                // Posted at once, so the labels update without the 100 ms delay used in onCreate.
                handler.post(progressRunnable);
                fade = new AlphaAnimation(1.0f, 0.0f);
                fade.setAnimationListener(new PlayerOverlayFadeListener(ActivityVideoPlay_loveVedioMaker.this));
            }
            fade.setDuration(500);
            playPauseButton.startAnimation(fade);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        openedFrom = getIntent().getStringExtra("KEY");
        videoView = (VideoView) findViewById(R.id.videoView);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        startDurationText = (TextView) findViewById(R.id.tvStartDuration);
        endDurationText = (TextView) findViewById(R.id.tvEndDuration);
        playPauseButton = findViewById(R.id.ivPlayPause);
        findViewById(R.id.ivBack).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.btnShare).setOnClickListener(new ShareVideoListener(this));
        findViewById(R.id.btnWhatsApp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.btnInstagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new DeleteVideoListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener());
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        // Playback starts right after the URI is set, and the first progress tick comes 100 ms
        // later.
        videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
        videoView.start();
        handler.postDelayed(progressRunnable, 100);
    }

    /** Puts the seek bar's thumb at the current position, for a bar of max over duration ms. */
    public void calculateSeekPosition(int max, int duration) {
        // A zero or unknown duration skips the update, which avoids dividing by zero.
        if (duration > 0) {
            // The product is taken as a long. For example, position 3,000,000 ms times max 1000 is
            // 3e9, which is past the int limit of 2,147,483,647. As a plain case, position 30,000
            // with max 1000 and duration 60,000 gives 500.
            seekBar.setProgress((int) ((long) videoView.getCurrentPosition() * max / duration));
        }
    }

    /**
     * Returns true when PackageManager finds the package; NameNotFoundException means it is not
     * installed. Flags 0 asks for no extra package details.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks for a rating once a day until the user has rated, while the video is kept. */
    private boolean showRateUsDialog() {
        // The dialog is skipped in three cases: the video file is gone, RatePopupShow is
        // non-empty, or now is before the epoch-millisecond time stored in RateUsPopUp. That value
        // must parse as a long, or parseLong throws NumberFormatException.
        if (!new File(videoPath).exists() || !PrefsManager.getRatePopupShow().equals("")
                || System.currentTimeMillis() < Long.parseLong(PrefsManager.getRateUsPopUp())) {
            return false;
        }
        rateUsDialog = new Dialog(this);
        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateUsDialog.setContentView(R.layout.rate_us_dialog);
        rateUsDialog.findViewById(R.id.btnRate).setOnClickListener(new RateUsDialogClickListener(this, this));
        rateUsDialog.findViewById(R.id.btnNotNow).setOnClickListener(new DismissDialogListener(this));
        rateUsDialog.show();
        return true;
    }

    public void onBackPressed() {
        // Returning here uses up this back press for the dialog. If the dialog is already showing,
        // the press falls through and leaves the screen.
        if ((rateUsDialog == null || !rateUsDialog.isShowing()) && showRateUsDialog()) {
            return;
        }
        // Stops progress ticks before leaving, so the Runnable no longer touches this screen's
        // views.
        handler.removeCallbacks(progressRunnable);
        if ("FromProgress".equals(openedFrom)) {
            Intent intent = new Intent(this, MainActivity_Animation_loveVedioMaker.class);
            // CLEAR_TOP finishes any activities above an existing main activity in the task,
            // rather than stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses playback when the screen is hidden; the progress Runnable is not removed here.
     */
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            paused = true;
        }
    }
}
