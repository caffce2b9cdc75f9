/*
 * Redraws the gallery grid, logs the selection count, then calls updateSelection with false, true
 * and the flag given at construction.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

class SelectionRefresher(
    private val galleryActivity: GalleryActivity,
    private val isSelection: Boolean
) {
    fun run() {
        galleryActivity.galleryAdapter.notifyDataSetChanged()
        galleryActivity.log(galleryActivity.totalSelection.toString())
        galleryActivity.updateSelection(false, true, isSelection)
    }
}
