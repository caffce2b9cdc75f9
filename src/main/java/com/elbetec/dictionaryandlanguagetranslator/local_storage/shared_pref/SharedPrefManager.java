/*
 * Stores translator settings as strings in one private preferences file. Because the file is
 * opened through the application context, every SharedPrefManager instance reads and writes the
 * same values.
 */
package com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The translator's settings, in one named preferences file, so the app and the keyboard service
 * read the same values.
 */
public class SharedPrefManager {
    private static final String PREF_NAME = "translator_prefs";
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once, so a following getString sees the value, and it writes
        // to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A missing key yields null.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
