/*
 * Ignores its Boolean argument, replaces the shared dataList with the gallery selection and opens
 * CompressOptionActivity with the media type and bulk_single_edit set to true, without the folder
 * cleanup of CleanAndChooseOptionLauncher.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal

class CompressOptionLauncher(private val activity: GalleryActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        ApplicationGlobal.instance.dataList.clear()
        ApplicationGlobal.instance.dataList.addAll(activity.selectedFilesList)
        val intent = Intent(activity, CompressOptionActivity::class.java)
        intent.putExtra("media_type", activity.mediaType)
        intent.putExtra("bulk_single_edit", true)
        activity.startActivity(intent)
    }
}
