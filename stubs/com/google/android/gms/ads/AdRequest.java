// Stand-in for Google Mobile Ads (play-services-ads 19.x API): an ad network that never fills.
// Every load reports ERROR_CODE_NO_FILL to its listener on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Posts a no-fill report to the listener that the ad holds when the report runs. */
    static void reportNoFill(final ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = holder.listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    static class ListenerHolder {
        AdListener listener;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
