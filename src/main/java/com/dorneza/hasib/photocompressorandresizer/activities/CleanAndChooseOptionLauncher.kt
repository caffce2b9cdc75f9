/*
 * Ignores its Boolean argument, cleans the compressed and original folders, copies the gallery
 * selection into the shared dataList and opens ChooseOptionDialogActivity with the media type.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods

class CleanAndChooseOptionLauncher(private val activity: GalleryActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        AppMethods.cleanCompressedFolder(activity)
        AppMethods.cleanOriginalFolder(activity)
        // Clearing first keeps entries from an earlier pass out of dataList.
        ApplicationGlobal.instance.dataList.clear()
        ApplicationGlobal.instance.dataList.addAll(activity.selectedFilesList)
        val intent = Intent(activity, ChooseOptionDialogActivity::class.java)
        intent.putExtra("media_type", activity.mediaType)
        activity.startActivity(intent)
    }
}
