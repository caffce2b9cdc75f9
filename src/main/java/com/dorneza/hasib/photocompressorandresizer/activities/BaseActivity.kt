/*
 * Shared services come from ApplicationGlobal.instance through getters that read it on each
 * access, while the billing managers and the ads flag live in the companion and are shared by
 * every screen. isPremium stays false until the billing managers exist, and setUpAppRock creates
 * them; onResume then passes the premium state to updateUI. The network callback is registered in
 * onStart and removed in onStop, so internetCallback runs only while the screen is started.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.utils.PermissionManager
import com.dorneza.hasib.photocompressorandresizer.utils.SharedPrefManager
import com.dorneza.hasib.photocompressorandresizer.utils.UpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mankirat.approck.lib.InAppManager
import com.mankirat.approck.lib.admob.AdMobUtil

/**
 * Base of every Kotlin screen: logging, analytics, remote config, prefs, permissions, billing and
 * ads set-up, connectivity and in-app update.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Each setUpAppRock call replaces both managers for every screen.
     */
    companion object {
        var isAdSdkInitialized: Boolean = false
        var inAppManager: InAppManager? = null
        var inAppSubs: InAppManager? = null
    }

    /**
     * The tag for logcat and the prefix of Crashlytics lines; subclasses can set it.
     */
    var className: String = "BaseActivity"

    val firebaseRemoteConfig: FirebaseRemoteConfig get() = ApplicationGlobal.instance.firebaseRemoteConfig
    val sharedPrefManager: SharedPrefManager get() = ApplicationGlobal.instance.sharedPrefManager
    val permissionManager: PermissionManager get() = ApplicationGlobal.instance.permissionManager
    val updateManager: UpdateManager by lazy { UpdateManager(this) }

    /** Runs when the network comes back. */
    var internetCallback: (() -> Unit)? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // onAvailable arrives off the main thread, so the hook is moved onto it.
            runOnUiThread { internetCallback?.invoke() }
        }
    }

    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg, e)
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        ApplicationGlobal.instance.firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Before setUpAppRock both managers are null, so null == true gives false and the user counts
     * as not premium.
     */
    fun isPremium(): Boolean = inAppManager?.isPurchased() == true || inAppSubs?.isPurchased() == true

    /** Shows or hides what depends on premium; called on each resume. */
    open fun updateUI(isPremium: Boolean) {
    }

    /** Called once the ads consent step is done and ads are set up. */
    open fun onUmpConsentGet() {
    }

    /** Connects billing (one-time products and subscriptions) and sets up ads. */
    fun setUpAppRock() {
        log("setUpAppRock")
        inAppManager = InAppManager(this, InAppManager.INAPP)
        inAppSubs = InAppManager(this, InAppManager.SUBS)
        AdMobUtil.setUp(this) {
            // The flag is set before the hook, so an onUmpConsentGet override can rely on it.
            isAdSdkInitialized = true
            onUmpConsentGet()
        }
    }

    override fun onStart() {
        super.onStart()
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        updateUI(isPremium())
    }

    override fun onStop() {
        // Unregistering a callback that is not registered throws IllegalArgumentException; the
        // exception is logged and stopping carries on.
        try {
            getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            log("onStop : callback was not registered", e)
        }
        super.onStop()
    }
}
