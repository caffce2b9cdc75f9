/*
 * Base for the app's activities: takes the shared ad manager at construction and writes logs to
 * both logcat and Crashlytics under one tag.
 */
package com.elbetec.dictionaryandlanguagetranslator.activities;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;
import com.elbetec.dictionaryandlanguagetranslator.util.ads.AdMobManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so all subclasses share one tag, and each subclass's onCreate overwrites it with its
     * own name.
     */
    public static String className = "BaseActivity";
    public AdMobManager adMobManager;

    {
        // Runs at construction, before onCreate, so ApplicationGlobal.instance must already be
        // set.
        adMobManager = ApplicationGlobal.instance.adMobManager;
    }

    public void log(String message) {
        log(message, null);
    }

    public void log(String message, Throwable exc) {
        Log.e(className, message, exc);
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/" + className + ": " + message);
    }
}
