// Stand-in for AppLovin MAX's interstitial (ad SDK, unserved): never ready; a load ends with "no fill".
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_AD);
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Does nothing, while the SDK displays a loaded ad and calls onAdDisplayed.
     */
    public void showAd() {
    }
}
