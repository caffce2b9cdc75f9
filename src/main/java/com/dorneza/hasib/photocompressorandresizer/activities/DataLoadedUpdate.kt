/*
 * Runnable that passes loaded file records to the activity and, if the activity still exists,
 * builds its views and replaces the progress bar with the next button. The records go into the
 * activity's cache even when the activity is already destroyed.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.view.View
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo

class DataLoadedUpdate(
    private val activity: CompressOptionActivity,
    private val copy: ArrayList<FileCompressPojo>
) : Runnable {
    override fun run() {
        activity.cacheOriginalFiles.addAll(copy)
        if (!activity.isDestroyed) {
            activity.addAllView()
            activity.addViews()
            // When the bulk_single_edit extra is set, the container is shown in place of the
            // format row; without the extra the default is false, so the format row is shown.
            if (activity.intent.getBooleanExtra("bulk_single_edit", false)) {
                activity.binding.llFormat.visibility = View.GONE
                activity.binding.llContainer.visibility = View.VISIBLE
            } else {
                activity.binding.llFormat.visibility = View.VISIBLE
                activity.binding.llContainer.visibility = View.GONE
            }
            activity.binding.btnNext.visibility = View.VISIBLE
            activity.binding.progressBar.visibility = View.GONE
        }
    }

}
