/*
 * Sets up process-wide services when the app starts: Firebase, the crash screen, push notification
 * handling, an app-open ad manager and the translator package. onCreate stores the running
 * Application in the companion `instance` so other code can reach it. Firebase, preference,
 * local-data and permission helpers are created lazily on first access. Mutable fields hold state
 * shared across screens.
 */
package com.dorneza.hasib.photocompressorandresizer

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.work.Configuration
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.dorneza.hasib.photocompressorandresizer.activities.SplashActivity
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.notificationmanager.LocalData
import com.dorneza.hasib.photocompressorandresizer.utils.AppOpenManager
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.PermissionManager
import com.dorneza.hasib.photocompressorandresizer.utils.SharedPrefManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.onesignal.OneSignal.LOG_LEVEL
import java.util.ArrayList

class ApplicationGlobal : Application(), Configuration.Provider {
    val firebaseCrashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }
    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            // Fetches less than 10 seconds apart return cached values. The XML defaults apply
            // until a fetched config is activated.
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10).build())
            setDefaultsAsync(R.xml.firebase_remote_config_defaults)
        }
    }

    val sharedPrefManager: SharedPrefManager by lazy {
        SharedPrefManager(this)
    }

    val localData: LocalData by lazy {
        LocalData(this)
    }

    companion object {
        /**
         * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ApplicationGlobal
    }


    val permissionManager : PermissionManager by lazy {  PermissionManager() }

    var cameraCacheImagePath: String = ""

    var dataList: ArrayList<FilePojo> = arrayListOf()

    var adProvider: AdProvider = AdProvider.GOOGLE_ADS

    private fun initCustomCrash() {
        log("initCustomCrash")
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .showErrorDetails(true)
            .trackActivities(true)
            .apply()
    }

    /**
     * Writes to Logcat at error level and adds the same text to the Crashlytics breadcrumb log.
     * onCreate therefore calls FirebaseApp.initializeApp before its first log call.
     */
    private fun log(msg: String, e: Throwable? = null) {
        Log.e("ApplicationGlobal", msg, e)
        FirebaseCrashlytics.getInstance().log("E/ApplicationGlobal: $msg")
    }

    private fun setUpOnesignal() {
        log("setUpOnesignal")

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(LOG_LEVEL.VERBOSE, LOG_LEVEL.NONE)
        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        // Runs when the user taps a push notification.
        OneSignal.setNotificationOpenedHandler { result: OSNotificationOpenedResult ->
            log("setUpOnesignal : OSNotificationOpenedResult = $result")

            val launchUrl: String? = result.notification.launchURL

            // Only a null or blank launch URL restarts the app at SplashActivity. Otherwise this
            // handler starts nothing.
            if (launchUrl.isNullOrBlank()) {
                // Open Home Activity
                startActivity(Intent(this@ApplicationGlobal, SplashActivity::class.java).apply {
                    // NEW_TASK is required to start an activity from an Application context.
                    // CLEAR_TASK removes the existing task, so the splash screen becomes its root.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }

    /**
     * Supplies WorkManager's configuration so it logs at INFO level and above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        log("onCreate")

        // Set before the helpers below run, so they can already read `instance`.
        instance = this

        // init others
        initCustomCrash()
        setUpOnesignal()

        // The constructed manager is not kept in a field.
        AppOpenManager(Constants.AdMob.APP_OPEN_ID, this)
        // The translator package reads its own ApplicationGlobal.instance.
        com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal.join(this)
    }
}
