/*
 * Handles rewarded video ad events around the download of one track for MusicDownloadAdapter. It
 * holds the adapter, a progress dialog and the Song to fetch. When the rewarded ad loads, the
 * adapter's interstitial is shown if it is ready. Closing the ad dismisses both the adapter's
 * adDialog and the progress dialog.
 */
package app.addmusic.folder;

import android.app.ProgressDialog;

import app.music.model.Song;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Both onRewardedVideoAdFailedToLoad and onRewardedVideoCompleted call downloadAndPlay, so the
 * track is fetched on either path.
 */
public class RewardedAdListener implements RewardedVideoAdListener {

    public final MusicDownloadAdapter owner;
    public final ProgressDialog dialog;
    public final Song track;

    public RewardedAdListener(MusicDownloadAdapter owner, ProgressDialog dialog, Song track) {
        this.owner = owner;
        this.dialog = dialog;
        this.track = track;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // show is called only after isLoaded reports true.
        if (MusicDownloadAdapter.getInterstitialAd(owner).isLoaded()) {
            MusicDownloadAdapter.getInterstitialAd(owner).show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        owner.adDialog.dismiss();
        dialog.dismiss();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // On a load failure both dialogs are dismissed before the download starts.
        owner.adDialog.dismiss();
        dialog.dismiss();
        owner.downloadAndPlay(track);
    }

    @Override
    public void onRewardedVideoCompleted() {

        // Completion starts the download without dismissing the dialogs, which are dismissed when
        // the ad closes.
        owner.downloadAndPlay(track);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
}
