/*
 * Callback that ignores its flag and opens SettingActivity from MainActivity with no extras.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent

class SettingClickAction(private val mainActivity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        mainActivity.startActivity(Intent(mainActivity, SettingActivity::class.java))
    }
}
