/*
 * Writes one boolean preference with apply, which updates memory at once and writes to disk in the
 * background.
 */
package app.util;

import android.content.SharedPreferences;

public final class StringUtils {

    private StringUtils() {}

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
