/*
 * Stores a tint and builds a new drawable on every getBackground call, so a tint change shows only
 * from the next call on.
 */
package com.dorneza.hasib.photocompressorandresizer.ads_libs

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

/**
 * The frame drawn around an AppLovin native ad: rounded corners and a stroke in the tint colour.
 */
class ApplovinNativeAdStyle {
    private var backgroundTint: Int = 0xFF808080.toInt()

    fun setBackgroundTint(color: Int) {
        backgroundTint = color
    }

    fun getBackground(context: Context): Drawable? {
        // One dp in pixels: at density 2 the corner radius is 20 px and the stroke 4 px.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
        return GradientDrawable().apply {
            cornerRadius = 10 * dp
            setStroke((2 * dp).toInt(), backgroundTint)
        }
    }
}
