/*
 * getInstance builds one handler on the first call and returns that same one afterwards, so the
 * first arguments fix the IDs and counts for the whole process. The general ad object is kept and
 * reused while it is ready. The callback of a show in progress is stored until the listener
 * reports the ad hidden or failed.
 */
package com.dorneza.hasib.photocompressorandresizer.ads_libs

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * AppLovin MAX interstitials: a general one shown every [targetScreenCount] screen openings or on
 * [showInterstitial], and a splash one loaded for the splash screen.
 */
class MaxInterstitialAdsHandler private constructor(
    private val interstitialId: String,
    private val interstitialIdSplash: String,
    private val targetClick: Int,
    private val targetScreenCount: Int,
    private val targetTabChangeCount: Int
) {
    companion object {
        private var instance: MaxInterstitialAdsHandler? = null

        fun getInstance(
            interstitialId: String,
            interstitialIdSplash: String,
            targetClick: Int,
            targetScreenCount: Int,
            targetTabChangeCount: Int
        ): MaxInterstitialAdsHandler = instance ?: MaxInterstitialAdsHandler(
            interstitialId, interstitialIdSplash, targetClick, targetScreenCount, targetTabChangeCount
        ).also { instance = it }
    }

    private var interstitialAd: MaxInterstitialAd? = null
    private var screenCount = 0
    /**
     * The pending show's callback; the listener runs it once and then clears it.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private fun log(msg: String) = Log.e("MaxInterstitialAds", msg)

    fun loadInterstitial(activity: Activity) {
        // A ready ad is kept; otherwise a new object replaces the old one.
        if (interstitialAd?.isReady == true) return
        interstitialAd = MaxInterstitialAd(interstitialId, activity).apply {
            setListener(listener { shown -> callback?.invoke(shown); callback = null })
            loadAd()
        }
    }

    fun screenOpenCount(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // With targetScreenCount 3, the first two calls report false at once and the third resets
        // the count and tries to show; a target of 1 or less tries on every call.
        screenCount++
        if (screenCount >= targetScreenCount) {
            screenCount = 0
            showInterstitial(activity, callback)
        } else callback?.invoke(false)
    }

    /** [callback] gets true after a shown ad is closed, false when none could be shown. */
    fun showInterstitial(activity: Activity, callback: ((Boolean) -> Unit)?) {
        val ad = interstitialAd
        // With no ready ad, loading starts for next time and the caller hears false now, without
        // the callback being stored.
        if (ad == null || !ad.isReady) {
            loadInterstitial(activity)
            callback?.invoke(false)
            return
        }
        // The callback is stored before showing so the hidden event finds it.
        this.callback = callback
        ad.showAd()
    }

    /** [callback] runs once the splash ad has loaded or failed to load. */
    fun loadInterstitialSplash(activity: Activity, callback: (() -> Unit)?) {
        MaxInterstitialAd(interstitialIdSplash, activity).apply {
            setListener(listener(onLoaded = { callback?.invoke() }) { callback?.invoke() })
            loadAd()
        }
    }

    /**
     * done gets true when a shown ad is closed and false on a load or display failure; display and
     * click events are ignored.
     */
    private fun listener(onLoaded: (() -> Unit)? = null, done: (Boolean) -> Unit) = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded ${ad.adUnitId}")
            onLoaded?.invoke()
        }
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) = done(true)
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            log("onAdLoadFailed $adUnitId $error")
            done(false)
        }
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = done(false)
    }
}
