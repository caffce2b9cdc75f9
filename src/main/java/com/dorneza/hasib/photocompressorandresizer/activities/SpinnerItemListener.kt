/*
 * Shows the chosen folder's files in the gallery adapter, then calls updateSelection(false,
 * false); an empty choice is only logged.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.view.View
import android.widget.AdapterView

class SpinnerItemListener(private val activity: GalleryActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.log("setUpSpinner : onItemSelected : position = $position")
        // position indexes folderList directly, so spinner entries must follow folderList order.
        activity.galleryAdapter.setData(activity.folderList[position].fileList)
        activity.updateSelection(false, false)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        activity.log("setUpSpinner : onNothingSelected")
    }
}
