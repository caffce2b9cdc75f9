/*
 * Keeps at most one preloaded AdMob splash interstitial and shows it on request.
 * loadInterstitialSplash runs one request at a time, guarded by a loading flag, and stores the
 * result in a shared field. showInterstitialSplash reports false at once for premium users or when
 * no ad is stored. In the no-ad case it starts a load that shows the ad by itself once it arrives.
 * Otherwise it shows the stored ad and, after dismissal or a failed show, clears it and loads a
 * new one. The callback gets true only after the ad was dismissed.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.app.Activity

import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import com.mankirat.approck.lib.AdType
import com.mankirat.approck.lib.Utils

object AppOpenAdUtil {
    /**
     * Null until onAdLoaded; reset to null after a dismissal, a failed show or a failed load.
     */
    private var mInterstitialAdSplash: InterstitialAd? = null
    /**
     * True from the start of a request until onAdLoaded or onAdFailedToLoad, so overlapping loads
     * are refused.
     */
    private var isInterstitialLoadingSplash: Boolean = false
    /**
     * Set just before show() and cleared once the ad is shown, dismissed or fails, so it only
     * blocks a second show in that window.
     */
    private var isShowingAd: Boolean = false

    fun showInterstitialSplash(
        activity: Activity,
        isPremium: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        CommonMethods.log("showInterstitialSplash : mInterstitialAd = $mInterstitialAdSplash")
        if (isPremium) {
            callback?.invoke(false)
            return
        }
        if (mInterstitialAdSplash == null) {
            // The load is asked to show the ad when it arrives, but that later show has no
            // callback, so the caller only ever sees this false.
            loadInterstitialSplash(activity, isShowFalse = true)
            callback?.invoke(false)
            return
        }
        // AdActivity is the ads SDK's own full-screen activity; this early return and the next one
        // never invoke the callback.
        if (activity is AdActivity) {
            return
        }
        if (isShowingAd) {
            return
        }
        isShowingAd = true
        mInterstitialAdSplash?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    CommonMethods.log("showInterstitialSplash : onAdFailedToShowFullScreenContent : adError = $adError")
                    Utils.showError(
                        AdType.INTERSTITIAL_SPLASH,
                        adError.code,
                        adError.message
                    )
                    isShowingAd = false
                    callback?.invoke(false)
                    // An interstitial can be shown only once, so the used ad is dropped and a
                    // fresh one requested.
                    mInterstitialAdSplash = null
                    loadInterstitialSplash(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    isShowingAd = false
                    CommonMethods.log("showInterstitialSplash : onAdShowedFullScreenContent")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    CommonMethods.log("showInterstitialSplash : onAdDismissedFullScreenContent")
                    Utils.showSuccess(AdType.INTERSTITIAL_SPLASH)
                    isShowingAd = false
                    // The only place the callback receives true.
                    callback?.invoke(true)
                    mInterstitialAdSplash = null
                    loadInterstitialSplash(activity)

                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    CommonMethods.log("showInterstitialSplash : onAdImpression")
                }
            }
        mInterstitialAdSplash?.show(activity)
    }

    fun loadInterstitialSplash(
        context: Activity,
        callback: (() -> Unit)? = null,
        isShowFalse: Boolean? = false
    ) {
        // A call made during a running load returns here, so its callback and isShowFalse are
        // dropped, and no auto-show follows for it.
        if (isInterstitialLoadingSplash) {
            return
        }
        isInterstitialLoadingSplash = true
        InterstitialAd.load(
            context,
            Constants.AdMob.INTERSTITIAL_ID_SPLASH,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    CommonMethods.log("loadInterstitialSplash : onAdLoaded -> AdClass: ${interstitialAd.responseInfo.mediationAdapterClassName}")
                    Utils.loadSuccess(AdType.INTERSTITIAL_SPLASH)
                    mInterstitialAdSplash = interstitialAd
                    isInterstitialLoadingSplash = false
                    callback?.invoke()
                    // Shows with isPremium false and no callback.
                    if (isShowFalse == true) showInterstitialSplash(context, false)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    CommonMethods.log("loadInterstitialSplash : onAdFailedToLoad : loadAdError = $loadAdError")
                    Utils.loadError(
                        AdType.INTERSTITIAL_SPLASH,
                        loadAdError.code,
                        loadAdError.message
                    )
                    mInterstitialAdSplash = null
                    isInterstitialLoadingSplash = false
                    // Invoked on failure as well, so the callback marks the end of a load attempt
                    // rather than success.
                    callback?.invoke()
                }
            },
        )
    }
}
