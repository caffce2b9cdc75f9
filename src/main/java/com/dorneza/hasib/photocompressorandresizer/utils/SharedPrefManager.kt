/*
 * Thin typed wrapper over one private preferences file. Writes use apply, which updates memory at
 * once and saves in the background. Reads take a default for a missing key, and reading a key
 * stored under another type throws ClassCastException.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and flags, kept in one SharedPreferences file.
 */
class SharedPrefManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("photo_compressor_prefs", Context.MODE_PRIVATE)

    fun contain(key: String): Boolean = prefs.contains(key)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * A null from getString also yields default, through the elvis operator.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
