/*
 * Builds the text the edit would produce and checks it: returning null keeps the edit, and an
 * empty string drops it. With 1..100, typing 0 after "10" gives "100" and is kept, but another 0
 * is rejected.
 */
package com.dorneza.hasib.photocompressorandresizer.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a numeric field within [min, max]: an edit whose result is not a number in range is
 * rejected. Clearing the field is allowed.
 */
class EditTextFilter(private val min: Int, private val max: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
