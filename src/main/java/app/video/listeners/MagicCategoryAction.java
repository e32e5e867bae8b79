package app.video.listeners;

import android.content.Intent;

import com.renlaza.photovideomaker.photoslideshowmaker.Lyrical.Activity.LyricalActivity;

import app.ads.AdManager;
import app.ads.PrefsManager;

/**
 * Callback attached to the interstitial by MagicButtonClickListener. Its a() opens the magic
 * category list and preloads the next interstitial.
 */
public class MagicCategoryAction extends e.k.b.c.b.b_2 {

    public final MagicButtonClickListener owner;

    public MagicCategoryAction(MagicButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

        // The "magic" tag is set before launching, the same value MagicButtonClickListener's
        // direct path sets.
        AdManager.lastMessage = "magic";

        Intent intent = new Intent(owner.activity, LyricalActivity.class);

        // Concatenating with "" sends the array's string form. A null arrives as "null".
        intent.putExtra("array", "" + PrefsManager.getMagicArray());

        intent.putExtra("title", "Magic VideoGetcategory Status");

        owner.activity.startActivity(intent);

        AdManager.loadInterstitialAds(owner.activity);

    }

    @Override
    public void a(int i) {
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
