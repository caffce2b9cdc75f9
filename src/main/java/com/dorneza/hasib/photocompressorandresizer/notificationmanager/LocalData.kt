/*
 * Keeps one flag in the "local_data" preferences file. Each read goes to the file and gives false
 * until the flag is first set. Writes use apply, which saves in the background.
 */
package com.dorneza.hasib.photocompressorandresizer.notificationmanager

import android.content.Context

/**
 * State of the big-files reminder: [dialogStatus] is set when the storage notification is posted,
 * so the home screen shows the big-files dialog on its next start.
 */
class LocalData(context: Context) {

    private val prefs = context.getSharedPreferences("local_data", Context.MODE_PRIVATE)

    var dialogStatus: Boolean
        get() = prefs.getBoolean("dialog_status", false)
        set(value) = prefs.edit().putBoolean("dialog_status", value).apply()
}
