/*
 * Holds a folder list and returns that same list reference from run.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo

class FolderListProvider(private val folderList: ArrayList<FolderPojo>) {
    fun run() = folderList
}
