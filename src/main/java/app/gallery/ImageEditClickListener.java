/*
 * Handles the edit button on an EditImagesAdapter row, opening the image editor for that row's
 * image either directly or after an interstitial ad, as chosen by the shared flag
 * AdManager.adPaused. Both paths apply the same two guards before the launch.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import com.google.android.gms.ads.InterstitialAd;
import app.util.ImageEditorLauncher;
import com.brivodor.progressrcvr.MyApplication;
import com.renlaza.photovideomaker.photoslideshowmaker.R;

public class ImageEditClickListener implements View.OnClickListener {
    public final EditImagesAdapter adapter;
    public final EditImagesAdapter.EditImageViewHolder holder;
    public final int position;

    public ImageEditClickListener(EditImagesAdapter adapter, EditImagesAdapter.EditImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks alternate between opening the editor directly and trying an interstitial first
        if (!AdManager.adPaused) {
            // Two guards block the launch, the adapter-wide isProcessing flag and this row's
            // visible loading bar; either one just shows a please-wait toast.
            if (adapter.isProcessing) {
                Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
            } else {
                if (holder.loadingBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
                } else {
                    // The position captured at bind time is stored for the editor and also indexes
                    // the selected-images list for the path to open.
                    MyApplication.editImagePosition = position;
                    ImageEditorLauncher.forImage(adapter.application.getSelectedImages().get(position).imagePath).start(adapter.activity);
                }
            }
            // Set even when a guard showed a toast, so the next tap takes the ad path whether or
            // not the editor opened.
            AdManager.adPaused = true;
            return;
        }
        InterstitialAd interstitialAd = AdManager.getInterstitialAd(adapter.activity);
        // With no ad object the tap does nothing and adPaused stays true.
        if (interstitialAd != null) {
            // Attached before the loaded check so it is in place if the ad is shown below.
            interstitialAd.setAdListener(new ImageEditAdListener(this));
            try {
                // When the ad is loaded, it is shown and the click ends there. adPaused stays true,
                // so the next click also tries the interstitial first.
                if (interstitialAd.isLoaded()) {
                    try {
                        interstitialAd.show();
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                if (adapter.isProcessing) {
                    Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
                } else {
                    if (holder.loadingBar.getVisibility() == View.VISIBLE) {
                        Toast.makeText(adapter.activity, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
                    } else {
                        MyApplication.editImagePosition = position;
                        ImageEditorLauncher.forImage(adapter.application.getSelectedImages().get(position).imagePath).start(adapter.activity);
                    }
                }
                // Reached only when no ad was shown, returning the next tap to the direct path.
                AdManager.adPaused = false;
            } catch (Exception exception) {
                // Any failure, including from the launch, is only printed; adPaused then keeps its
                // current value.
                exception.printStackTrace();
            }
        }
    }
}
