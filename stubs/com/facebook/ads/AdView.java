// Stand-in for the Facebook Audience Network SDK (unserved ad service): no ads are ever served.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: every load ends in NO_FILL. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd() {
        // The error arrives synchronously inside loadAd; the real network reports it later.
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() { listener = null; }
}
