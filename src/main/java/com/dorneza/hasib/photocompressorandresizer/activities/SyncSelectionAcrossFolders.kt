/*
 * Scans every folder for files whose path and id match the current folder's files, sets each
 * match's isSelected and counts the change in totalSelection, then refreshes on the main thread.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Marks the current folder's files that also appear in any folder, up to the selection limit.
suspend fun syncSelectionAcrossFolders(activity: GalleryActivity, isChecked: Boolean) {
    // The spinner position is used as a folderList index.
    val currentFolder = activity.folderList[activity.binding.spinner.selectedItemPosition]
    val focusSet = currentFolder.fileList
    for (folder in activity.folderList) {
        for (file in folder.fileList) {
            for (focused in focusSet) {
                // A file in the current folder and one other folder matches twice, so
                // totalSelection moves by 2.
                if (file.path == focused.path && file.id == focused.id) {
                    if (activity.selectedFilesList.size < GalleryActivity.maxSelection && activity.totalSelection < GalleryActivity.maxSelection) {
                        activity.totalSelection += if (isChecked) 1 else -1
                        focused.isSelected = isChecked
                        activity.log("" + activity.totalSelection)
                    }
                }
            }
        }
    }
    // Only SelectionRefresher runs on Dispatchers.Main.
    withContext(Dispatchers.Main) { SelectionRefresher(activity, isChecked).run() }
}
