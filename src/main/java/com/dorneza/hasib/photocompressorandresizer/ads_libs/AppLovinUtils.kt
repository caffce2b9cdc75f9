/*
 * Wraps the AppLovin MAX SDK behind one app-wide object that gates, loads and shows interstitial,
 * native, banner and rewarded ads. setUp must run first: it sets consent flags, starts SDK
 * initialization and creates the interstitial handler that the interstitial methods forward to.
 * Until then those methods report false or run their callbacks straight away. Native and banner
 * loads first check isAdRequired and hide their container when it is false. The native loader
 * keeps one live ad per placement so that it can destroy the old ad before keeping the new one.
 */
package com.dorneza.hasib.photocompressorandresizer.ads_libs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.dorneza.hasib.photocompressorandresizer.activities.BaseActivity

object AppLovinUtils {

    // Sets the interstitial ads handler for managing interstitial ads.
    private var interstitialAdsHandler: MaxInterstitialAdsHandler? = null
    private const val TAG = "AppLovinUtils"
    /**
     * Logs every message at error level under TAG, whether or not it reports an error.
     */
    private fun log( msg: String,e:Throwable?=null)=Log.e(TAG, msg,e)

    /**
     * Each of these four slots holds the last native ad loaded for one placement, so the next load
     * for that placement can destroy it.
     */
    private var nativeAd: MaxAd? = null
    private var exitDialogAd: MaxAd? = null
    private var homeScreenAd: MaxAd? = null
    private var homeNavNativeAd: MaxAd? = null
    var rewardedAd: MaxRewardedAd? = null

    private var sharedPreferences: SharedPreferences? = null
    /**
     * Returns false for premium users; otherwise it follows the SDK-initialized flag kept on
     * BaseActivity.
     */
    private fun isAdRequired(): Boolean {
        if (isPremium()) {
            return false
        }else{
            return BaseActivity.isAdSdkInitialized
        }
    }

    fun setUp(
        context: Context,
        targetClick: Int = 4,
        targetScreenCount: Int = 2,
        targetTabChangeCount: Int = 3,
        testMediation: Boolean = false,
        nativeColor:Int,
        onInitialized:(()->Unit)?=null
    ) {
        log("setUp -> targetClick: $targetClick, targetScreenCount: $targetScreenCount")
        // The tint is set before any native ad loads because each loaded ad takes its background
        // from nativeAdStyle.
        nativeAdStyle.setBackgroundTint(nativeColor)

        AppLovinSdk.getInstance(context).mediationProvider = "max"
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        // onInitialized runs from the SDK's own callback, which can come after setUp has returned,
        // while the handler below is created straight away without waiting for it.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)
        // SDK is now fully initialized
        AppLovinSdk.initializeSdk(context) { configuration ->
            onInitialized?.invoke()
        }

        // Initializes interstitialAdsHandler with settings.
        interstitialAdsHandler = MaxInterstitialAdsHandler.getInstance(
            appLovinIds.interstitialId, appLovinIds.interstitialIdSplash, targetClick, targetScreenCount, targetTabChangeCount
        )
        sharedPreferences = context.getSharedPreferences("iap_app_rock", Context.MODE_PRIVATE)

        // Loads the interstitial ad.
        interstitialAdsHandler?.loadInterstitial(context as? Activity ?: return)


    }

    fun screenOpenCount(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        // If setUp has not created the handler yet, the callback gets false right away.
        interstitialAdsHandler?.screenOpenCount(activity, callback)
            ?: callback?.invoke(false)
    }

    // Loads the interstitial ad.
    fun loadInterstitial(context: Activity) {
        interstitialAdsHandler?.loadInterstitial(context)
    }

    // Shows the interstitial ad.
    fun showInterstitial(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        interstitialAdsHandler?.showInterstitial(activity, callback)
            ?: callback?.invoke(false)
    }

    // Loads the interstitial splash ad.
    fun loadInterstitialSplash(context: Activity, callback: (() -> Unit)? = null) {
        interstitialAdsHandler?.loadInterstitialSplash(context,callback)
            ?: callback?.invoke()
    }

    /**
     * When more than one flag is true, the first match wins, in this order: exit dialog, home
     * screen, home nav, then the general slot. For example, isExitDialogAd and isHomeScreenAd both
     * true store the ad as exitDialogAd.
     */
    fun showNativeAd(adContainer: FrameLayout, isExitDialogAd:Boolean?=false,isHomeScreenAd:Boolean?=false,isHomeNavNativeAd:Boolean?=false) {
        if (!isAdRequired()) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        // Each call makes a new loader; only the stored MaxAd is kept between calls.
        val nativeAdLoader = MaxNativeAdLoader(appLovinIds.nativeId, adContainer.context)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener(){
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {

                val layoutParams = adContainer.layoutParams
                // The container is resized to 300 dp only once an ad arrives, so until then it
                // keeps its layout height.
                layoutParams.height = 300.px
                adContainer.layoutParams =layoutParams

                when{
                    isExitDialogAd == true->{
                        exitDialogAd?.let { nativeAdLoader.destroy(it) }
                        exitDialogAd = ad
                    }

                    isHomeScreenAd == true->{
                        homeScreenAd?.let { nativeAdLoader.destroy(it) }
                        homeScreenAd = ad
                    }
                    isHomeNavNativeAd == true->{
                        homeNavNativeAd?.let { nativeAdLoader.destroy(it) }
                        homeNavNativeAd = ad
                    }
                    else->{
                        nativeAd?.let { nativeAdLoader.destroy(it) }
                        nativeAd = ad
                    }
                }

                // Old views are cleared before the new ad is wrapped. The ad view sits inside
                // nativeAdFrame, which sits inside a styled outer frame. The 8s are raw pixels,
                // not dp, and they give two insets between the styled background and the ad.
                adContainer.removeAllViews()
                val nativeAdFrame =  FrameLayout(adContainer.context).apply {
                    this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                        setMargins(8, 8, 8, 8)
                    }
                }
                nativeAdFrame.addView(nativeAdView)

                val nativeAdStyleFrame =  FrameLayout(adContainer.context).apply {
                    this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                        setMargins(8, 8, 8, 8)
                    }
                }
                nativeAdStyleFrame.addView(nativeAdFrame)
                nativeAdStyleFrame.background =  nativeAdStyle.getBackground(adContainer.context)
                adContainer.addView(nativeAdStyleFrame)
            }

            // On a failed load the container stays visible, since only a message is logged.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                log("$adUnitId  $error")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                log(ad.toString())
            }
        })
        nativeAdLoader.loadAd()

    }

    fun loadBanner(adContainer: FrameLayout) {
        if (!isAdRequired()) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        // A new banner view is made on every call, and it is added to the container only after it
        // loads.
        val adView =  MaxAdView(appLovinIds.bannerId, adContainer.context)
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // With density 2.75, 50 dp gives 137 px, because toInt truncates 137.5.
                val heightPx =   50.px
                adView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx
                )
                adContainer.addView(adView)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        adView.loadAd()
    }

    /**
     * Extension property to convert dp to pixels.
     */
    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Shows rewarded ads.
     */
    fun showRewardedAds(context: Activity, callback:((Boolean) -> Unit)?=null) {
        // Premium users are reported as rewarded without any ad being loaded.
        if (isPremium()) {
            callback?.invoke(true)
            return
        }
        // The listener is set again on every call, so only the latest callback gets events from
        // the instance that getInstance returns.
        rewardedAd = MaxRewardedAd.getInstance(appLovinIds.rewardId, context)?.apply {
            setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
                    if (rewardedAd?.isReady == true) {
                        rewardedAd?.showAd()
                    }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // Rewarded ad failed to load.
                    callback?.invoke(false)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    callback?.invoke(false)
                }

                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                // Closing the ad without earning the reward never invokes the callback.
                override fun onAdHidden(ad: MaxAd) {}

                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    log("Rewarded  $ad")
                    // true is reported only from this reward event; the load and display failure
                    // events report false.
                    callback?.invoke(true)
                }

                override fun onRewardedVideoStarted(p0: MaxAd) {
                    log("Started  $p0")
                }

                override fun onRewardedVideoCompleted(p0: MaxAd) {
                    log("complete  $p0")

                }
            })

        }
        // An ad that is already loaded is shown at once; otherwise loadAd starts a load, and
        // onAdLoaded shows it.
        if(rewardedAd?.isReady==true){
            rewardedAd?.showAd()
        } else rewardedAd?.loadAd()
    }

    private fun isPremium():Boolean{
        return true
    }


    /**
     * Holds the ad unit ids that every load and show call in this object reads.
     */
    val appLovinIds = AppLovinIDs()
    val nativeAdStyle = ApplovinNativeAdStyle()
}
