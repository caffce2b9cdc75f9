/*
 * Handles taps and open requests from the gallery grid, reading and writing state held by
 * GalleryActivity: its folder list, selected-file list, selection counter and view binding. A tap
 * on a selected item deselects it and refreshes the total line and the check-all box. A tap on an
 * unselected item selects it through updateSelection while under the limit; otherwise it opens
 * subscriptions, offers a reward ad, logs or shows a toast, depending on premium status and remote
 * config.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods

class GalleryClickListener(private val galleryActivity: GalleryActivity) : GalleryAdapter.ClickListener {

    override fun itemClicked(
        view: View, item: FilePojo,
        position: Int
    ) {
        galleryActivity.log("galleryAdapter : itemClicked : position = $position : item = $item")
        // Deselect path: the flag, list and counter are all updated here, while selecting is left
        // to updateSelection.
        if (item.isSelected) {
            item.isSelected = !item.isSelected
            galleryActivity.selectedFilesList.remove(item)
            galleryActivity.totalSelection--
            var totalSelectedFileSize: Long = 0
            // Sums sizes over the first folder, which this code treats as holding every file, so
            // each selected file is counted once.
            for (file in galleryActivity.folderList.firstOrNull()?.fileList.orEmpty()) {
                if (file.isSelected) {
                    totalSelectedFileSize += file.size
                }
            }
            galleryActivity.binding.btnClear.visibility =
                if (galleryActivity.selectedFilesList.isEmpty()) View.GONE else View.VISIBLE
            galleryActivity.binding.tvTotal.text = String.format(
                "%s %s (%s)", galleryActivity.selectedFilesList.size.toString(),
                galleryActivity.getString(R.string.selected), CommonMethods.getFileSize(
                    galleryActivity, totalSelectedFileSize
                )
            )


            //set checkbox
            val currentFolder =
                galleryActivity.folderList[galleryActivity.binding.spinner.selectedItemPosition]
            // Counts selected files in the spinner's folder, where position 0 matches every file;
            // with 4 files in the folder and 3 still selected, 3 differs from 4 and the box is
            // unchecked.
            var filesSelected = 0
            for (file in galleryActivity.folderList.firstOrNull()?.fileList.orEmpty()) {
                if (currentFolder.bucketName == file.bucketName
                    || galleryActivity.binding.spinner.selectedItemPosition == 0
                ) {
                    if (file.isSelected) {
                        filesSelected++
                    }
                }
            }
            galleryActivity.binding.cbCheckAll.isChecked =
                filesSelected == currentFolder.fileList.size
        } else {
            if (galleryActivity.selectedFilesList.size < GalleryActivity.maxSelection) {
                galleryActivity.updateSelection(item)
            } else if (!galleryActivity.isPremium()) {
                // Example: a limit of 20 against a remote value of 10 opens subscriptions, while
                // 10 against 10 offers the reward ad dialog.
                if (GalleryActivity.maxSelection > galleryActivity.firebaseRemoteConfig.getLong("non_premium_file_selection")) {
                    // open the subscription screen
                    SubsActivity.purchaseModel = BaseActivity.inAppSubs?.allProductList
                    SubsActivity.selectedSubs = galleryActivity.firebaseRemoteConfig.getString("selected_subs")
                    galleryActivity.startActivity(Intent(galleryActivity, SubsActivity::class.java))
                } else {
                    galleryActivity.openRewardAdDialog()
                }
            } else {
                // Below the premium limit only a log line is written; at or above it the user sees
                // a toast.
                if (GalleryActivity.maxSelection < galleryActivity.firebaseRemoteConfig.getLong("premium_file_selection_count")
                ) {
                    galleryActivity.log("MaxSelection")
                } else {
                    Toast.makeText(
                        galleryActivity,
                        "Max number of files selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun setOnImageOpenListener(position: Int) {
        // position indexes the file list of the spinner's current folder, so it must come from
        // that folder's list.
        AppMethods.playMediaFile(
            galleryActivity, galleryActivity.mediaType,
            AppMethods.getUri(
                galleryActivity.folderList[galleryActivity.binding.spinner.selectedItemPosition].fileList[position].id,
                galleryActivity.mediaType
            )
        )
    }
}
