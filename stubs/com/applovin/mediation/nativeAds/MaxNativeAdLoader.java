// Stand-in for AppLovin MAX's native ad loader (ad SDK, unserved): a load ends with "no fill".
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once, inside loadAd; the SDK reports its result asynchronously.
        if (listener != null) listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_AD);
    }

    public void destroy(MaxAd ad) {
    }
}
