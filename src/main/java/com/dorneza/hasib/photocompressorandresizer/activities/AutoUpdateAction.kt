/*
 * Callback that ignores its flag and opens MainActivity's update dialog.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

class AutoUpdateAction(private val mainActivity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        mainActivity.openAutoUpdateDialog()
    }
}
