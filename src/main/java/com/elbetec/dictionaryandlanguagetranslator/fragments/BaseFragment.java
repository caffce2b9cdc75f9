/*
 * Base class giving fragments the app-wide shared-preference, ad and permission managers, copied
 * from ApplicationGlobal.instance in the constructor, so that instance must exist before any
 * subclass is created. Logging goes to logcat and Crashlytics under className, which is static and
 * therefore shared by every subclass.
 */
package com.elbetec.dictionaryandlanguagetranslator.fragments;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;
import com.elbetec.dictionaryandlanguagetranslator.util.PermissionManager;
import com.elbetec.dictionaryandlanguagetranslator.util.ads.AdMobManager;

public class BaseFragment extends Fragment {
    public static String className = "BaseFragment";
    public SharedPrefManager sharedPrefManager;
    public AdMobManager adMobManager;
    public PermissionManager permissionManager;


    public BaseFragment() {
        sharedPrefManager = ApplicationGlobal.instance.sharedPrefManager;
        adMobManager = ApplicationGlobal.instance.adMobManager;
        permissionManager = ApplicationGlobal.instance.permissionManager;
    }

    public void log(String msg) {
        log(msg, null);
    }

    public void log(String msg, Throwable throwable) {
        Log.e(className, msg, throwable);
        // Only the message reaches Crashlytics, and the throwable goes to logcat alone.
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/" + className + ": " + msg);
    }
}
