/*
 * Fills the folder spinner with a SpinnerAdapter over the activity's folder list, attaches the
 * activity's spinner listener, shows the Next button and hides the progress bar.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.view.View
import com.dorneza.hasib.photocompressorandresizer.adapters.SpinnerAdapter

class GalleryFilesSetup(private val galleryActivity: GalleryActivity) {
    fun run() {
        // Does nothing once the activity is destroyed, so the views of a finished screen are left
        // untouched.
        if (!galleryActivity.isDestroyed) {

            // set adapter
            val adapter: SpinnerAdapter = SpinnerAdapter(
                galleryActivity,
                galleryActivity.mediaType,
                galleryActivity.placeholder, galleryActivity.folderList
            )

            //setting adapter and setting spinner listener
            galleryActivity.binding.spinner.adapter = adapter
            galleryActivity.binding.spinner.onItemSelectedListener = galleryActivity.spinnerListener
            galleryActivity.binding.btnNext.visibility = View.VISIBLE


            // progressBar goes invisible
            galleryActivity.binding.progressBar.visibility = View.GONE
        }
    }
}
