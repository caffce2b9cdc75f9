// Stand-in for the App-Rock library's AdMob helper (ads, unserved): shows no ad; each callback answers "no ad shown", and a reward ad grants its reward.
package com.mankirat.approck.lib.admob

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAd

object AdMobUtil {
    private const val TAG = "AdMobUtil"
    private var screenCount = 0
    private var targetScreenCount = 2

    fun setUp(context: Context, targetScreenCount: Int = 2, onInitialized: (() -> Unit)? = null) {
        this.targetScreenCount = targetScreenCount
        onInitialized?.invoke()
    }

    fun loadBanner(adContainer: FrameLayout, adSize: AdSize) {
        adContainer.visibility = View.GONE
    }

    fun showNativeAd(adContainer: FrameLayout, callback: ((NativeAd) -> Unit)? = null) {
        adContainer.visibility = View.GONE
    }

    fun showInterstitial(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        Log.i(TAG, "showInterstitial: no ad")
        callback?.invoke(false)
    }

    /** Counts screen openings; every target-th one would show an interstitial. */
    fun screenOpenCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        screenCount++
        if (screenCount >= targetScreenCount) {
            screenCount = 0
            showInterstitial(activity, callback)
        } else callback?.invoke(false)
    }

    fun showRewardAd(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        Log.i(TAG, "showRewardAd: reward granted without an ad")
        callback?.invoke(true)
    }

    fun loadInterstitialSplash(activity: Activity, callback: (() -> Unit)? = null) {
        callback?.invoke()
    }

    fun showInterstitialSplash(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        callback?.invoke(false)
    }
}
