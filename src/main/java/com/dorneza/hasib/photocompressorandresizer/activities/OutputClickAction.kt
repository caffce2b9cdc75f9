/*
 * Callback that logs and records the select_video event, then opens OutputActivity only when
 * PERMISSIONS_OUTPUT is held; otherwise it does nothing, and its flag is never read.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import com.dorneza.hasib.photocompressorandresizer.utils.Constants

class OutputClickAction(private val mainActivity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        mainActivity.log("onClick : btnOutput")
        mainActivity.firebaseEvent("select_video")
        if (mainActivity.permissionManager.isPermissions(mainActivity, Constants.Permissions.PERMISSIONS_OUTPUT)) {
            mainActivity.startActivity(Intent(mainActivity, OutputActivity::class.java))
        }
    }
}
