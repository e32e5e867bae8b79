package app.addmusic.folder;

import android.app.ProgressDialog;

import app.music.model.Song;

/**
 * Both c and onRewardedVideoCompleted call downloadAndPlay, so the track is fetched on either
 * path.
 */
public class RewardedAdListener implements e.k.b.c.b.k.d_2 {

    public final MusicDownloadAdapter owner;
    public final ProgressDialog dialog;
    public final Song track;

    public RewardedAdListener(MusicDownloadAdapter owner, ProgressDialog dialog, Song track) {
        this.owner = owner;
        this.dialog = dialog;
        this.track = track;
    }

    @Override
    public void A() {

    }

    @Override
    public void C() {

    }

    @Override
    public void J() {

        // The interstitial is shown only when it reports loaded.
        if (MusicDownloadAdapter.getInterstitialAd(owner).isLoaded()) {
            MusicDownloadAdapter.getInterstitialAd(owner).show();
        }
    }

    @Override
    public void I() {
        // Closes both the ad dialog and the progress dialog.
        owner.adDialog.dismiss();
        dialog.dismiss();

    }

    @Override
    public void a(e.k.b.c.b.k.b_2 rewardItem) {

    }

    @Override
    public void c(int i) {
        // Closes the dialogs before starting the download.
        owner.adDialog.dismiss();
        dialog.dismiss();
        owner.downloadAndPlay(track);
    }

    @Override
    public void onRewardedVideoCompleted() {

        owner.downloadAndPlay(track);
    }

    @Override
    public void u() {

    }
}
