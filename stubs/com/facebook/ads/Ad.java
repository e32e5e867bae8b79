// Stand-in for Audience Network (audience-network-sdk 5.x API): an ad network that never fills.
// The ad that the listeners' callbacks name.
package com.facebook.ads;

public interface Ad {
}
