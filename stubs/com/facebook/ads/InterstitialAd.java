// Stand-in for the Facebook Audience Network SDK (unserved ad service): no ads are ever served.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: every load ends in NO_FILL. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        // onError runs before loadAd returns; the real network calls back asynchronously.
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() { return false; }
    public boolean isAdInvalidated() { return false; }
    public boolean show() { return false; }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() { listener = null; }
}
