package app.gallery;

import android.view.View;
import android.widget.Toast;

import com.appcore.progressrcvr.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import com.slideshow.launch.ImageLauncher;
import com.slideshow.model.ImageItem;
import app.ads.AdManager;

/**
 * When a() is called, opens the pending image for editing unless processing or loading is still
 * under way.
 */
public class PendingActionCallback extends AdListener {
    public final ImageEditClickListener pending;

    public PendingActionCallback(ImageEditClickListener pending) {
        this.pending = pending;
    }

    @Override
    public void a() {
        EditImagesAdapter owner = this.pending.adapter;
        if (owner.isProcessing) {
            Toast.makeText(owner.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else if (this.pending.holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(owner.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            // Set before the editor starts. The position must still be a valid index into the
            // selected images list.
            MyApplication.editingPosition = this.pending.position;
            ImageLauncher.forImage(((ImageItem) owner.application.getSelectedImages().get(this.pending.position)).path).start(owner.activity);
        }
        // Ads are resumed and the next interstitial is requested whether or not the editor opened.
        AdManager.adPaused = false;
        AdManager.loadInterstitialAds(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void p() {
        super.p();
    }
}
