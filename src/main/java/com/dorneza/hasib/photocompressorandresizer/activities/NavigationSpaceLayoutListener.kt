/*
 * After clFooter's next layout, pads the drawer's bottom by the footer's measured height and gives
 * the footer an equal negative bottom margin; a 120 px footer yields 120 px padding and a -120 px
 * margin. The listener unregisters itself first, because setting padding and layout params
 * triggers another layout that would otherwise fire it again.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.view.ViewTreeObserver
import android.widget.FrameLayout

class NavigationSpaceLayoutListener(private val mainActivity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        mainActivity.log("setUpNavigation : onGlobalLayout")
        mainActivity.binding.clFooter.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Keep the navigation content clear of the footer
        mainActivity.binding.navigationView.setPadding(
            mainActivity.binding.navigationView.paddingLeft,
            mainActivity.binding.navigationView.paddingTop,
            mainActivity.binding.navigationView.paddingRight,
            mainActivity.binding.clFooter.measuredHeight
        )
        // This cast assumes clFooter sits directly inside a FrameLayout and throws otherwise.
        val params = mainActivity.binding.clFooter.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            0 - mainActivity.binding.clFooter.measuredHeight
        )
        mainActivity.binding.clFooter.layoutParams = params
    }
}
