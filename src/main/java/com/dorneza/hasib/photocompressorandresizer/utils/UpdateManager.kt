/*
 * Wraps Play in-app updates for an Activity. checkUpdate must succeed before startUpdate does
 * anything, because it caches the AppUpdateInfo that the flow needs. The Activity's
 * onActivityResult should then pass its codes to activityResult, which matches them by
 * REQUEST_CODE_UPDATE. The flow uses the IMMEDIATE update type.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play's in-app update for one screen: [checkUpdate] asks Play whether a newer version exists,
 * [startUpdate] starts the update flow, whose result comes back through [activityResult].
 */
class UpdateManager(private val activity: Activity) {

    companion object {
        const val REQUEST_CODE_UPDATE = 1105
    }

    /**
     * Created on first use, so an instance costs nothing until checkUpdate or startUpdate runs.
     */
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }
    private var appUpdateInfo: AppUpdateInfo? = null

    /** [callback] runs with true only when Play reports an update. */
    fun checkUpdate(callback: (Boolean) -> Unit) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                appUpdateInfo = info
                // When no update is available or the query fails, the callback is never called, so
                // callers cannot wait for a false.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) callback(true)
            }
            .addOnFailureListener { CommonMethods.log("checkUpdate", it) }
    }

    fun startUpdate() {
        val info = appUpdateInfo ?: return
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
    }

    fun activityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != Activity.RESULT_OK) {
            CommonMethods.log("activityResult : update not done, resultCode = $resultCode")
        }
    }
}
