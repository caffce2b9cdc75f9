/*
 * Loads and shows full-screen app open ads through the Google Mobile Ads SDK, keeping one cached
 * ad for the splash screen and one for later returns to the foreground. On construction the
 * instance registers for activity lifecycle callbacks and for process lifecycle events, so it
 * tracks the current activity and hears when the app comes back to the foreground; removeObserver
 * undoes both. The cached ads live in companion fields shared by every instance, while the
 * in-flight load flags belong to each instance. A load method fills a cache slot, a show method
 * uses it, and dismissal or a failed show clears the slot and starts another load. Every load and
 * show entry point consults isPremium before any ad work and returns early when it answers true.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mankirat.approck.lib.AdType
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.admob.AdMobUtil

import com.dorneza.hasib.photocompressorandresizer.activities.CompressOptionActivity
import com.dorneza.hasib.photocompressorandresizer.activities.PermissionActivity
import com.dorneza.hasib.photocompressorandresizer.activities.SplashActivity
import com.dorneza.hasib.photocompressorandresizer.activities.SubsActivity
import com.dorneza.hasib.photocompressorandresizer.activities.VideoActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * id is the ad unit id given to both AppOpenAd.load calls; when it is empty, showAppOpenSplash
 * hands over to AdMobUtil's splash interstitial instead.
 */
class AppOpenManager(
    private val id: String,
    private var application: Application,
    private var intent: Intent? = null
): Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    /**
     * These slots sit in the companion object, so they outlive any single AppOpenManager and a
     * second instance sees ads loaded by the first; removeObserver clears appOpenAds but not
     * appOpenAdsSplash.
     */
    companion object {
        /**
         * Foreground-return ad, filled by loadInterstitial and used by showAppOpenInterstitial;
         * onStateChanged does nothing while it is null.
         */
        private var appOpenAds: AppOpenAd? = null
        /**
         * Splash ad, filled by loadAppOpenSplash and used once by showAppOpenSplash.
         */
        private var appOpenAdsSplash: AppOpenAd? = null
        private var isLoading = false
        /**
         * Blocks a second showAppOpenInterstitial while one is starting; every content callback
         * resets it.
         */
        private var isShowingAd = false
        private var appOpenAd: AppOpenAd? = null

    }

    /**
     * Last started or resumed activity; it is set to null when any activity is destroyed.
     */
    var currentActivity: Activity? = null

    /**
     * Registering here means callbacks start at construction and keep a reference to this instance
     * until removeObserver runs.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    /**
     * Per-instance guards against duplicate requests: each is set before AppOpenAd.load and
     * cleared in both the loaded and failed callbacks.
     */
    private var isAppOpenLoading = false
    private var isAppOpenLoadingSplash = false

    /**
     * After this call the instance no longer receives activity or process events, and the
     * foreground ad slot is empty until the next loadInterstitial.
     */
    fun removeObserver() {
        this.currentActivity = null
        appOpenAds = null
        application.unregisterActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * ProcessLifecycleOwner sends ON_START after an activity's onStart, so by then this field
     * already points at the activity being shown.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Only a process ON_START with a cached appOpenAds gets past the outer checks; the work then
     * runs on the main dispatcher because it inspects the current Activity, and a screen that
     * passes every filter only logs the event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            if (AppOpenManager.appOpenAds != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        currentActivity?.let { activity ->
                            // Screens on which no app open ad is wanted
                            if (activity is AdActivity || activity is SubsActivity || activity is SplashActivity|| activity is VideoActivity || activity is PermissionActivity) {
                                return@withContext
                            }
                            // isPremium as written returns true, so this return is taken for every
                            // activity that passes the screen filter above.
                            if (isPremium(activity)) return@withContext

                            if (activity is CompressOptionActivity){
                                return@withContext
                            }

                            Log.d("AdActivityObserver",
                                "onStateChanged: OnStatechanged " + event)
                        }
                    }
                }
            }
        }
    }

    // Every user is currently treated as premium.
    private fun isPremium(context: Context, isCG: Boolean = false): Boolean {
        return true
    }

    /**
     * Invokes callback exactly once per call on every branch: premium, cache already full or load
     * in flight, load failed, or load succeeded.
     */
    fun loadAppOpenSplash(context: Context, callback: (() -> Unit)? = null) {
        if (isPremium(context)) {
            callback?.invoke()
            return
        }
        // Example: the first call with an empty cache starts a request; a second call made while
        // it is pending takes the else branch and gets its callback at once, not when the ad
        // arrives.
        if (AppOpenManager.appOpenAdsSplash == null && !isAppOpenLoadingSplash) {
            log("loadAppOpenSplash : instance = ${AppOpenManager.appOpenAdsSplash} : isLoading = $isAppOpenLoadingSplash")

            // Set before the request so an overlapping call cannot issue a second one.
            isAppOpenLoadingSplash = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                /* context = */ context,
                /* adUnitId = */ id,
                /* adRequest = */ request,
                /* orientation = */ AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                /* loadCallback = */ object : AppOpenAd.AppOpenAdLoadCallback() {
                    // Slot and flag are reset so a later call can retry, and the callback still
                    // fires so the splash flow can continue without an ad.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        log("loadAppOpenSplash : onAdFailedToLoad : loadAdError = $loadAdError")

                        Utils.loadError(AdType.APP_OPEN, loadAdError.code, loadAdError.message)

                        AppOpenManager.appOpenAdsSplash = null
                        isAppOpenLoadingSplash = false

                        callback?.invoke()
                    }

                    // The ad is stored before the callback runs, so a caller that moves straight
                    // on to showAppOpenSplash finds it in the slot.
                    override fun onAdLoaded(ad: AppOpenAd) {
                        log("appOpenAd : onAdLoaded -> AdClass: ${ad.responseInfo.mediationAdapterClassName}")

                        Utils.loadSuccess(AdType.APP_OPEN)

                        AppOpenManager.appOpenAdsSplash = ad
                        isAppOpenLoadingSplash = false
                        callback?.invoke()
                    }
                }
            )
        } else {
            callback?.invoke()
        }
    }

    /**
     * Reports true only after the ad is dismissed, and false when premium, when no splash ad is
     * cached or when the show fails; the empty-id branch returns without invoking the callback.
     */
    fun showAppOpenSplash(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        log("showAppOpenSplash : appOpenAds = ${AppOpenManager.appOpenAdsSplash}")
        if (isPremium(activity)) {
            callback?.invoke(false)
            return
        }
        if (id.isEmpty()) {
            AdMobUtil.showInterstitialSplash(activity)
            return
        }

        // With nothing cached, a splash interstitial load is started through AdMobUtil and the
        // caller is told no ad was shown.
        if (AppOpenManager.appOpenAdsSplash == null) {
            AdMobUtil.loadInterstitialSplash(activity)
            callback?.invoke(false)
            return
        }

        val contentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                log("showAppOpenSplash : onAdFailedToShowFullScreenContent : adError = $adError")
                Utils.showError(AdType.APP_OPEN, adError.code, adError.message)
                callback?.invoke(false)

                // The failed ad is dropped so it is not shown again; a new splash app open ad
                // needs another loadAppOpenSplash call.
                AppOpenManager.appOpenAdsSplash = null
                AdMobUtil.loadInterstitialSplash(activity)

            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                log("showAppOpenSplash : onAdShowedFullScreenContent")
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                log("showAppOpenSplash : onAdDismissedFullScreenContent")
                Utils.showSuccess(AdType.APP_OPEN)

                callback?.invoke(true)

                AppOpenManager.appOpenAdsSplash = null
                AdMobUtil.loadInterstitialSplash(activity)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                log("showAppOpenSplash : onAdImpression")
            }
        }

        // The content callback is attached before show so the SDK's show, dismiss and failure
        // events reach the handlers above.
        AppOpenManager.appOpenAdsSplash?.fullScreenContentCallback = contentCallback
        AppOpenManager.appOpenAdsSplash?.show(activity)
    }

    /**
     * Works like showAppOpenSplash, except that an empty cache or a consumed ad starts
     * loadInterstitial for another app open ad instead of a splash interstitial.
     */
    private fun showAppOpenInterstitial(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        log("showAppOpenInterstitial : appOpenAds = ${AppOpenManager.appOpenAds}")

        if (isPremium(activity)) {
            callback?.invoke(false)
            return
        }
        if (AppOpenManager.appOpenAds == null) {
            loadInterstitial(activity.applicationContext)
            callback?.invoke(false)
            return
        }

        // A call made while another show is starting returns here without invoking its callback.
        if (isShowingAd) return
        isShowingAd = true

        val contentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                isShowingAd = false
                log("showAppOpenInterstitial : onAdFailedToShowFullScreenContent : adError = $adError")
                Utils.showError(AdType.APP_OPEN, adError.code, adError.message)
                callback?.invoke(false)

                AppOpenManager.appOpenAds = null
                loadInterstitial(activity.applicationContext)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // Cleared as soon as the ad is on screen, so the flag covers only the span between
                // show() and the SDK confirming display.
                isShowingAd = false
                log("showAppOpenInterstitial : onAdShowedFullScreenContent")
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                isShowingAd = false
                Utils.showSuccess(AdType.APP_OPEN)
                callback?.invoke(true)

                // Clearing and reloading right away leaves a fresh ad ready for the next return to
                // the foreground; the application context is used so the load does not hold the
                // activity.
                AppOpenManager.appOpenAds = null
                loadInterstitial(activity.applicationContext)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                log("showAppOpenInterstitial : onAdImpression")
            }
        }

        AppOpenManager.appOpenAds?.fullScreenContentCallback = contentCallback
        AppOpenManager.appOpenAds?.show(activity)
    }

    /**
     * No callback: the outcome is seen only through appOpenAds, and the call does nothing when an
     * ad is already cached or a load is in flight.
     */
    fun loadInterstitial(context: Context) {
        if (isPremium(context)) return

        if (AppOpenManager.appOpenAds == null && !isAppOpenLoading) {
            log("appOpenAd : instance = ${AppOpenManager.appOpenAds} : isLoading = $isAppOpenLoading")

            isAppOpenLoading = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                /* context = */ context,
                /* adUnitId = */ id,
                /* adRequest = */ request,
                /* orientation = */ AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                /* loadCallback = */ object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        log("appOpenAd : onAdFailedToLoad : loadAdError = $loadAdError")

                        Utils.loadError(AdType.APP_OPEN, loadAdError.code, loadAdError.message)

                        // No retry happens here; the next loadInterstitial call, or
                        // showAppOpenInterstitial finding an empty slot, starts another request.
                        AppOpenManager.appOpenAds = null
                        isAppOpenLoading = false
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        log("appOpenAd : onAdLoaded -> AdClass: ${ad.responseInfo.mediationAdapterClassName}")

                        Utils.loadSuccess(AdType.APP_OPEN)

                        AppOpenManager.appOpenAds = ad
                        isAppOpenLoading = false
                    }
                }
            )
        }
    }

    /**
     * Every message, including normal progress, is written at error level under one tag, and
     * Log.e's int result is returned.
     */
    private fun log(message: String, throwable: Throwable? = null): Int = Log.e("AppOpenManager", message, throwable)
}
