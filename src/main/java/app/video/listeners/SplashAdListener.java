package app.video.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.MainActivity_Animation_loveVedioMaker;
import com.renlaza.photovideomaker.photoslideshowmaker.SplashActivity_loveVedioMaker;

/**
 * Splash ad listener. Both a callbacks open the home screen and finish the splash, and p() only
 * finishes it.
 */
public class SplashAdListener extends e.k.b.c.b.b_2 {

    public final SplashActivity_loveVedioMaker activity;

    public SplashAdListener(SplashActivity_loveVedioMaker activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        Intent i_main = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(i_main);
        activity.finish();
    }

    @Override
    public void a() {
        Intent i_main = new Intent(activity, MainActivity_Animation_loveVedioMaker.class);
        activity.startActivity(i_main);
        activity.finish();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // The ad manager is looked up on every call, and g() runs only when it exists and e() is
        // true.
        if (SplashActivity_loveVedioMaker.getAdManager(activity) != null && SplashActivity_loveVedioMaker.getAdManager(activity).e()) {
            SplashActivity_loveVedioMaker.getAdManager(activity).g();
        }
    }

    @Override
    public void e() {

    }

    @Override
    public void p() {
        activity.finish();
    }
}
