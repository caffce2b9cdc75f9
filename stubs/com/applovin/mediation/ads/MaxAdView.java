// Stand-in for AppLovin MAX's banner view (ad SDK, unserved): a load ends with "no fill".
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports no fill at once, inside loadAd; the SDK answers asynchronously.
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_AD);
    }
}
