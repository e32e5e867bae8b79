/*
 * Progress screen shown while a video is built. It registers itself with MyApplication as the
 * ProgressListener in onResume and unregisters in onStop. Progress callbacks are posted to the UI
 * thread as ProgressFirstHalfTask and ProgressSecondHalfTask objects. animateProgress animates the
 * percent text from the last accepted value and drops calls while an animation runs, sharing
 * canAnimate with the animator listeners. When the video is done, a loaded interstitial is shown
 * with ProgressCompleteCallback, otherwise the player opens directly; back presses are ignored.
 */
package com.renlaza.photovideomaker.photoslideshowmaker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;
import com.brivodor.service.CreateVideoService;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.InterstitialAd;
import app.common.progress.ProgressListener;
import app.common.utils.CheckInternet;
import app.common.utils.TransitionHelper;
import app.video.listeners.ProgressCompleteCallback;
import app.video.listeners.ProgressFirstHalfTask;
import app.video.listeners.ProgressSecondHalfTask;
import app.ads.AdManager;

public class ProgressActivity_loveVedioMaker extends AppCompatActivity
        implements ProgressListener {
    /**
     * Static reference set in onCreate before initViews runs, because initViews passes it to the
     * native ad loader.
     */
    public static Activity currentActivity;
    public MyApplication app;
    /**
     * False from an animation's start until its end or cancel; animateProgress skips new values in
     * that time.
     */
    public boolean canAnimate = true;
    /**
     * Target of the last started animation, used as the start of the next one.
     */
    public float lastProgress = 0.0f;
    public TextView progressText;
    public final float[] currentValues = new float[3];
    public final float[] startValues = new float[3];
    public final float[] targetValues = new float[3];

    class ProgressAnimatorListener implements Animator.AnimatorListener {
        public void onAnimationCancel(Animator animator) {
            canAnimate = true;
        }

        public void onAnimationEnd(Animator animator) {
            canAnimate = true;
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
            canAnimate = false;
        }
    }

    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public ProgressUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value is a percent from 0 to 100, used as the blend weight. With start
            // 10, target 30 and value 50 the result is 10 + 50 × 20 / 100 = 20.
            currentValues[0] = (((Float) valueAnimator.getAnimatedValue()).floatValue() * (targetValues[0] - startValues[0])) / 100.0f + startValues[0];
            currentValues[1] = (((Float) valueAnimator.getAnimatedValue()).floatValue() * (targetValues[1] - startValues[1])) / 100.0f + startValues[1];
            currentValues[2] = (((Float) valueAnimator.getAnimatedValue()).floatValue() * (targetValues[2] - startValues[2])) / 100.0f + startValues[2];
            // Zero-padded to width five with two decimals, so 7.5 shows as " 07.50%".
            progressText.setText(String.format(" %05.2f%%", valueAnimator.getAnimatedValue()));
        }
    }

    @Override
    public void onVideoCreated(final String videoPath) {


        // The completion callback is attached before show; with no ad object this method starts
        // nothing.
        InterstitialAd interAd = AdManager.getInterstitialAd(this);
        if (interAd != null) {
            interAd.setAdListener(new ProgressCompleteCallback(this, videoPath));
            try {
                if (interAd.isLoaded()) {
                    try {
                        interAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a ready ad, the player opens with the path in EXTRA_TEXT and KEY
                    // "FromProgress". The ad path hands videoPath to ProgressCompleteCallback instead.
                    CheckInternet.isPressedWifi = false;
                    Intent intent = new Intent(ProgressActivity_loveVedioMaker.this, ActivityVideoPlay_loveVedioMaker.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Intent.EXTRA_TEXT, videoPath);
                    intent.putExtra("KEY", "FromProgress");
                    app.isVideoCreated = true;
                    TransitionHelper.startActivity(progressText, intent);
                    // super is called because this class's own onBackPressed is empty. This closes
                    // the progress screen after the player starts.
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public void onStatusChanged(String status) {
    }

    @Override
    public void onFirstHalfProgress(final float progress) {
        // runOnUiThread runs the task on the UI thread, at once if the call is already on it.
        runOnUiThread(new ProgressFirstHalfTask(this,progress));

    }

    @Override
    public void onSecondHalfProgress(final float progress) {

        runOnUiThread(new ProgressSecondHalfTask(this,progress));



    }

    public void animateProgress(float progress) {
        // The lock keeps the canAnimate check and the lastProgress update together across threads.
        // With lastProgress 20, a call with 35 during a running animation is dropped, and a later
        // call with 40 animates from 20.
        synchronized (this) {
            if (canAnimate) {
                ValueAnimator animator = ValueAnimator.ofFloat(lastProgress, progress);
                animator.setDuration(300);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ProgressUpdateListener());
                animator.addListener(new ProgressAnimatorListener());
                animator.start();
                lastProgress = progress;
            }
        }
    }
    public static MyApplication getApp(ProgressActivity_loveVedioMaker progressActivity) {
        return progressActivity.app;
    }

    private void initExtras() {
    }

    private void initViews() {
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_zoom_out);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_zoom_out);

        this.progressText = (TextView) findViewById(R.id.tvProgress);
        AdManager.loadNativeAdAndShow(currentActivity, (LinearLayout) findViewById(R.id.nativeLinear), true);
    }

    private void openPlayStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        startActivity(intent);
    }

    /**
     * Back does nothing on this screen.
     */
    public void onBackPressed() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Progress Screen"));

        setContentView(R.layout.activity_progress);

        currentActivity = this;
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.app = MyApplication.getInstance();
        initViews();
        initExtras();
    }

    public void onResume() {
        super.onResume();
        app.setProgressListener(this);
    }

    /**
     * Stops progress updates to this screen; if CreateVideoService is still running, the activity
     * finishes.
     */
    public void onStop() {
        super.onStop();
        app.setProgressListener(null);
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    /**
     * Opens the view's tag as a URI; if no app can handle it, a toast is shown.
     */
    public void openApp(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getTag().toString())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }


}
