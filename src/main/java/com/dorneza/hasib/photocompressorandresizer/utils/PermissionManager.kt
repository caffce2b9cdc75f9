/*
 * Wraps permission checks for screens. One overload asks the system whether the permissions are
 * already held. The other reads a request's result map and, on refusal, shows a dialog leading to
 * the app's settings page. getInstance gives one shared instance, created on first use.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.dorneza.hasib.photocompressorandresizer.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Checks runtime permissions, and after a refusal offers the app's system settings page.
 */
class PermissionManager {

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls still build only one
         * instance.
         */
        private val shared: PermissionManager by lazy { PermissionManager() }

        fun getInstance(): PermissionManager = shared
    }

    /** True when every one of the permissions is granted. */
    fun isPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
        // An empty array counts as granted, since all returns true when there are no elements.
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads the result of a permission request: true when all were granted, else shows [message]
     * with a button that opens the app's settings through [settingsLauncher], and gives false.
     */
    fun isPermissions(
        activity: Activity,
        result: Map<String, Boolean>,
        message: String,
        settingsLauncher: ActivityResultLauncher<Intent>
    ): Boolean {
        // An empty map fails this check, so it too shows the dialog and returns false.
        if (result.isNotEmpty() && result.values.all { it }) return true
        MaterialAlertDialogBuilder(activity, R.style.RoundShapeTheme)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.go_to_settings) { dialog, _ ->
                dialog.dismiss()
                settingsLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
        // The method returns right after show, and the user's choice arrives later through
        // settingsLauncher.
        return false
    }
}
