// Stand-in for Audience Network (audience-network-sdk 5.x API): an ad network that never fills.
// The only error ever reported is no fill.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
