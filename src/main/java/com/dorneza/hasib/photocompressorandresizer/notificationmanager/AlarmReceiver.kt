/*
 * Scans the device's videos and posts a notification about large ones, or re-arms the reminder
 * after a boot. onReceive handles a boot broadcast by calling NotificationScheduler.setReminder
 * and returning. Any other broadcast goes to fetchFileDetails on an IO coroutine, which runs
 * getFiles, then getFilesList over the MediaStore video table. getFilesList groups rows into
 * folders and prepends a combined folder. fetchFileDetails keeps files of at least fileDefaultSize
 * bytes, and the notification is built on the main dispatcher from their total and count.
 */
package com.dorneza.hasib.photocompressorandresizer.notificationmanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log

import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.MainActivity
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.PermissionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlarmReceiver : BroadcastReceiver() {

    val permissionManager: PermissionManager = PermissionManager.getInstance()

    /**
     * Flattens every folder's files into one new list holding the same FilePojo references, so
     * sorting this list does not reorder the folders' own lists.
     */
    private fun cloneFileList(folderList: ArrayList<FolderPojo>): ArrayList<FilePojo> {
        val fileArrayList: ArrayList<FilePojo> = ArrayList()
        for (folder: FolderPojo in folderList) {
            for (file: FilePojo in folder.fileList) {
                fileArrayList.add(file)
            }
        }
        return fileArrayList
    }

    /**
     * Returns the summed size and, as a string, the count of files whose size is at least
     * fileDefaultSize. For example, files of 150000000 and 50000000 bytes give (150000000, "1").
     * If the permission check fails, getFiles returns an empty list and this yields (0, "0").
     */
    suspend fun fetchFileDetails(context: Context?): Pair<Long, String> {
        var totalSize = 0L
        val fileList = ArrayList<FilePojo>()
        val files = getFiles(context)
        for (i in files.indices) {
            if (files[i].size >= fileDefaultSize) {
                totalSize += files[i].size
                fileList.add(files[i])
            }
        }
        return Pair(totalSize, fileList.size.toString())
    }

    private suspend fun getFiles(context: Context?): ArrayList<FilePojo> {

        // DURATION and the BUCKET columns are only requested on Q and above, matching the version
        // check that reads them in getFilesList.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA
            )
        } else {
            arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DATA
            )
        }
        val pUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // Without this permission the scan is skipped and an empty list is returned.
        if (!permissionManager.isPermissions(context!!, Constants.Permissions.PERMISSIONS_CAMERA)) return ArrayList()

        val folders = getFilesList(context, projection, pUri)
        Log.v("TAG", folders.toString())
        // The first folder is the combined one that getFilesList inserts at index 0, so this
        // returns every scanned video, newest first.
        return folders.first().fileList
    }

    private suspend fun getFilesList(
        context: Context?,
        projection: Array<String>,
        pUri: Uri
    ): java.util.ArrayList<FolderPojo> {
        val folderList = java.util.ArrayList<FolderPojo>()

        // Each cursor row becomes a FilePojo. Rows with size 0 or less are dropped. The rest are
        // grouped by indexOf into folders, and a new folder is created on the first file of each
        // bucket.
        context?.contentResolver?.query(pUri, projection, null, null, null)?.use { cursor ->

            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                var name: String? =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val modifiedDate =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                val size =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val path: String? =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                var duration: Int? = null
                var bucketId: Long? = null
                var bucketName: String? = null
                var bucketPath: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    duration =
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    bucketId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID))
                    bucketName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))

                }

                //manual parsing
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    if (name?.contains(".") != true)
                        name = path?.substring(path.lastIndexOf("/") + 1)
                    bucketPath = path?.substring(0, path.lastIndexOf("/"))
                    bucketName = bucketPath?.substring(bucketPath.lastIndexOf("/") + 1)
                }
                if (size > 0) {
                    val filePojo = FilePojo(
                        id,
                        path ?: "",
                        name!!,
                        size,
                        modifiedDate,
                        duration ?: -1,
                        bucketId ?: -1,
                        bucketPath ?: "",
                        bucketName ?: "Phone Storage"
                    )
                    val index = indexOf(folderList, filePojo)
                    if (index == -1)
                        folderList.add(
                            FolderPojo(
                                filePojo.bucketId,
                                filePojo.bucketPath,
                                filePojo.bucketName,
                                ArrayList(listOf(filePojo))
                            )
                        )
                    else
                        folderList[index].fileList.add(filePojo)
                }
            }
        }

        // Folders are sorted by name before the combined folder is inserted, so the combined
        // folder stays first regardless of its label.
        folderList.sortWith { a, b -> a.bucketName.compareTo(b.bucketName) }
        val allFile = context?.getString(R.string.all_media) ?: ""
        val fileList = cloneFileList(folderList)
        folderList.add(0, FolderPojo(-1, "", allFile, fileList))
        for (folder in folderList) {
            // Files in every folder, combined folder included, are ordered by modifiedDate
            // descending.
            folder.fileList.sortWith { a, b -> b.modifiedDate.compareTo(a.modifiedDate) }
        }
        return withContext(Dispatchers.IO) { return@withContext folderList }
    }

    /**
     * Linear search that matches on both bucketId and bucketPath. Below Q bucketId stays -1, so
     * grouping is by path. Above Q bucketPath stays "", so grouping is by bucketId.
     */
    private fun indexOf(list: java.util.ArrayList<FolderPojo>, filePojo: FilePojo): Int {
        for (i in list.indices) {
            val folder = list[i]
            if (folder.bucketId == filePojo.bucketId && folder.bucketPath == filePojo.bucketPath) {
                return i
            }
        }
        return -1
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // Only a non-null context with the boot action returns early. Every other intent,
        // including one with a null action, falls through to the scan.
        if (intent?.action != null && context != null) {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                // Set the alarm here.
                NotificationScheduler.setReminder(context, AlarmReceiver::class.java)
                return
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            val fileDetails = fetchFileDetails(context)
            withContext(Dispatchers.Main) {
                val statFs = StatFs(Environment.getDataDirectory().path)
                // Total capacity of the data partition, used as the denominator in the message.
                val totalBytes = statFs.blockSizeLong * statFs.blockCountLong

                // A notification is only posted when the summed size strictly exceeds the
                // threshold. A single file of exactly 104857600 bytes passes the per-file filter
                // but does not trigger a notification.
                if (fileDetails.first > fileDefaultSize)
                    NotificationScheduler.showNotification(
                        context!!,
                        MainActivity::class.java,
                        "Found ${fileDetails.second} large files. Occupying ${CommonMethods.getFileSize(context, fileDetails.first)}/${CommonMethods.getFileSize(context, totalBytes)} of your storage."
                    )
            }
        }
    }

    companion object {
        /**
         * Threshold in bytes, used inclusively per file in fetchFileDetails and exclusively on the
         * total in onReceive.
         */
        const val fileDefaultSize = 104857600
    }
}
