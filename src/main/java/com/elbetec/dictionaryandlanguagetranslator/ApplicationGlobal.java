/*
 * Builds the app-wide services once at process start and publishes them through a static instance
 * that activities read: Firebase, Crashlytics, Analytics, Remote Config, preferences, ads and
 * permissions. It runs either as the Application itself or through join, which makes a fresh
 * object, gives it the host app as its base context and calls onCreate by hand. In joined mode the
 * crash screen and OneSignal setup are skipped. Readers of instance must run after onCreate has
 * assigned it, because its fields are filled in that method.
 */
package com.elbetec.dictionaryandlanguagetranslator;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.elbetec.dictionaryandlanguagetranslator.activities.SplashActivity;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.elbetec.dictionaryandlanguagetranslator.util.PermissionManager;
import com.elbetec.dictionaryandlanguagetranslator.util.ads.AdMobManager;
import com.elbetec.dictionaryandlanguagetranslator.util.constant.AppConstants;

public class ApplicationGlobal extends Application {

    /**
     * Assigned in onCreate; a later join replaces it, so the last object to run onCreate is the
     * one every reader sees.
     */
    public static ApplicationGlobal instance;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPrefManager sharedPrefManager;
    public FirebaseRemoteConfig firebaseRemoteConfig;
    public AdMobManager adMobManager;
    public FirebaseCrashlytics firebaseCrashlytics;
    public PermissionManager permissionManager;
    /** Set when this package runs inside the app's own Application, which owns OneSignal and the crash screen. */
    private boolean joined;

    /** Joins this package to the app's start: sets instance and its services once. */
    public static void join(Application app) {
        ApplicationGlobal global = new ApplicationGlobal();
        global.joined = true;
        // This object is never registered by the system, so without a base context the Firebase,
        // resource and preference calls in onCreate would have no Context behind them.
        global.attachBaseContext(app);
        global.onCreate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // log calls FirebaseCrashlytics.getInstance(), which needs the default FirebaseApp, so
        // this comes before the first log.
        FirebaseApp.initializeApp(this);
        log("onCreate");
        // Set before the service fields, so code reached later in this method through instance
        // sees those fields as null until they are assigned below.
        instance = this;
        if (!joined) initCustomCrash();

        firebaseCrashlytics = FirebaseCrashlytics.getInstance();

        //get the instance of FirebaseAnalytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        setUpFirebaseRemoteConfig();

        sharedPrefManager = new SharedPrefManager(this);
        adMobManager = new AdMobManager(this);
        permissionManager = new PermissionManager();
        if (!joined) setUpOnesignal();
    }

    private void setUpFirebaseRemoteConfig() {
        log("setUpFirebaseRemoteConfig");
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Both calls are asynchronous and not awaited; the XML defaults answer reads until a fetch
        // has been activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config);
    }

    private void initCustomCrash() {
        log("initCustomCrash");
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .showErrorDetails(true)
                .trackActivities(true)
                .apply();
    }

    private void log(String message) {
        // Every message goes out at error level and is also added to the Crashlytics log with an
        // "E/ApplicationGlobal: " prefix.
        Log.e("ApplicationGlobal", message);
        FirebaseCrashlytics.getInstance().log("E/ApplicationGlobal: " + message);
    }

    private void setUpOnesignal() {
        log("setUpOnesignal");
        // Verbose logcat output, but no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(AppConstants.ONESIGNAL_APP_ID);

        OneSignal.setNotificationOpenedHandler(result -> {
            log("setUpOnesignal : OSNotificationOpenedResult = " + result);
            //open the app only when the notification carries no launch url
            if (result.getNotification().getLaunchURL() == null || result.getNotification().getLaunchURL().trim().isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                // setFlags replaces all flags; an Application context can start an activity only
                // with NEW_TASK, and REORDER_TO_FRONT brings an existing SplashActivity forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }
}
