/*
 * Reacts to an interstitial ad shown for an image-edit tap: on close it either warns that work is
 * in progress or stores the position and opens that image in the editor, then requests the next
 * interstitial. The position and holder come from the ImageEditClickListener that created it; the
 * other callbacks add nothing beyond the base class.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import com.brivodor.progressrcvr.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

import app.util.ImageEditorLauncher;
import app.ads.AdManager;

/**
 * When the ad is closed, opens the pending image for editing unless processing or loading is still
 * under way.
 */
public class ImageEditAdListener extends AdListener {
    public final ImageEditClickListener clickListener;

    public ImageEditAdListener(ImageEditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        EditImagesAdapter owner = this.clickListener.adapter;
        // The adapter-wide processing flag is checked before this row's loading bar; either one
        // blocks the edit with the same message.
        if (owner.isProcessing) {
            Toast.makeText(owner.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else if (this.clickListener.holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(owner.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            // The position is stored in MyApplication and the path read from the selected list at
            // that same index, so the index must still be in range when the ad closes.
            MyApplication.editImagePosition = this.clickListener.position;
            ImageEditorLauncher.forImage(owner.application.getSelectedImages().get(this.clickListener.position).imagePath).start(owner.activity);
        }
        // These run in every branch, so ads resume and the next interstitial is requested even
        // when the edit is refused.
        AdManager.adPaused = false;
        AdManager.loadInterstitialAds(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
