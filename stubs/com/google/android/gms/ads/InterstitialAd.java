// Stand-in for Google Mobile Ads (play-services-ads 19.x API): an ad network that never fills.
// Loads never fill: isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(holder);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
