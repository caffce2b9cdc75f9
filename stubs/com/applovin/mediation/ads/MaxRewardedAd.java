// Stand-in for AppLovin MAX's rewarded ad (ad SDK, unserved): never ready; a load ends with "no fill".
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        // Returns a new object on each call; the SDK shares one per ad unit.
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_AD);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
