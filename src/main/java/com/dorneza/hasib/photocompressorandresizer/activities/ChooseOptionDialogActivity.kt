/*
 * Turns a media share or an in-app hand-off into a list of FilePojo items and sends the user on to
 * CompressOptionActivity. For ACTION_SEND it reads one shared Uri's columns through the content
 * resolver, builds a FilePojo, puts it in the global data list and forwards in single-edit mode,
 * then closes itself. Any other action copies the global list that is already filled, reads
 * media_type from the intent, and shows a card whose bulk and single buttons each launch
 * CompressOptionActivity. getData runs only after the binding is inflated, because it toggles
 * views, and only when image permissions are already held.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.view.isVisible
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityChooseOptionDialogBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppOpenManager
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.mankirat.approck.lib.admob.AdMobUtil
import java.io.File

class ChooseOptionDialogActivity : BaseActivity() {

    /**
     * Filled only by the share path, with at most one Uri per ACTION_SEND.
     */
    private val selectedUri = ArrayList<Uri>()
    private val selectedFilesList = ArrayList<FilePojo>()
    private lateinit var binding: ActivityChooseOptionDialogBinding
    /**
     * Media type: 1 for images and 2 for videos and GIFs, as set below. It defaults to 1 and is
     * forwarded as the media_type extra.
     */
    var mediaType: Byte = 1
    private fun getData() {

        when (intent?.action) {
            Intent.ACTION_SEND -> {
                // The shared item replaces any earlier selection, both local and global.
                selectedFilesList.clear()
                ApplicationGlobal.instance.dataList.clear()
                // The app-open ad is shown only from the callback that runs after it loads.
                val appOpenAdManager = AppOpenManager(Constants.AdMob.APP_OPEN_ID, application)
                appOpenAdManager.loadAppOpenSplash(this) {
                    appOpenAdManager.showAppOpenSplash(this)
                }
                // The progress bar stays up while the query runs. It is also left up if
                // EXTRA_STREAM is not a Uri, since nothing else happens then.
                binding.progressBar.isVisible = true
                binding.cvOption.isVisible = false
                (intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                    selectedUri.add(it)
                    getDataFromUri()
                }
            }

            else -> {
                // With an empty global list the views keep their layout defaults and mediaType
                // stays 1.
                if (ApplicationGlobal.instance.dataList.isNotEmpty()) {
                    binding.progressBar.isVisible = false
                    binding.cvOption.isVisible = true
                    selectedFilesList.addAll(ApplicationGlobal.instance.dataList)
                    mediaType = intent.getByteExtra("media_type", 1)

                }
            }
        }

    }

    private fun getDataFromUri() {
        log("getDataFromUri")
        // DURATION and the BUCKET columns are requested only on Q and above, matching the version
        // checks where they are read.
        val projection = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA,
            )

            else -> arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
            )
        }

        try {
            selectedUri.forEach {
                contentResolver?.run {
                    // A null cursor skips that Uri silently.
                    query(it, projection, null, null, null)?.use { cursor ->
                        cursor.moveToFirst()
                        // The result of moveToFirst is not checked, so an empty cursor makes these
                        // reads throw and the catch below ends the screen.
                        val id =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                        var name =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                        val dateModified =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
                        var size =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))

                        val fileType =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                        // videos and GIFs are handled as type 2, everything else as images (type 1)
                        mediaType = if (fileType.contains(
                                "video", true
                            ) || fileType.equals(
                                "image/gif", true
                            )
                        ) 2.toByte() else 1.toByte()

                        // Duration is read only for type 2 on Q and above; otherwise it stays null
                        // and becomes -1 in the FilePojo.
                        val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (mediaType == 2.toByte())
                                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)) else null
                        } else null

                        var folderId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID))
                        } else null

                        var folderName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                        } else null

                        var folderPath: String? = null

                        // DATA is read for SDK versions up to and including Q, so on Q the
                        // path-derived folderName overwrites the bucket name. For example,
                        // /storage/emulated/0/DCIM/Camera/a.jpg gives name a.jpg, folderPath
                        // /storage/emulated/0/DCIM/Camera and folderName Camera.
                        val filePath = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            val path =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))

                            if (name == null) {
                                name = path?.substring(path.lastIndexOf("/") + 1)
                            }
                            if (path != null) {
                                // The on-disk length replaces the SIZE column whenever a path
                                // exists.
                                size = File(path).length()
                            }
                            // A path with no slash makes lastIndexOf return -1, so substring(0,
                            // -1) throws and the catch handles it.
                            folderPath = path?.substring(0, path.lastIndexOf("/"))
                            folderName = folderPath?.substring(folderPath.lastIndexOf("/") + 1)
                            path

                        } else null
                        // Missing bucket values fall back to -1 and "Phone Storage".
                        folderId = folderId ?: -1
                        folderName = folderName ?: "Phone Storage"
                        // name!! throws when both DISPLAY_NAME and the path are null, or when
                        // DISPLAY_NAME is null above Q; the catch handles that.
                        val filePojo = FilePojo(
                            id,
                            filePath ?: "",
                            name!!,
                            size,
                            dateModified,
                            duration ?: -1,
                            folderId,
                            folderPath ?: "",
                            folderName
                        )
                        selectedFilesList.add(filePojo)
                    }
                }
            }

            binding.progressBar.isVisible = false
            // The global list is handed to CompressOptionActivity, so it holds only the freshly
            // read items.
            ApplicationGlobal.instance.dataList.clear()
            ApplicationGlobal.instance.dataList.addAll(selectedFilesList)
            val intent = Intent(
                this@ChooseOptionDialogActivity, CompressOptionActivity::class.java
            )
            intent.putExtra("media_type", mediaType)
            // Shared items always open in single-edit mode, and the "outer" action marks the share
            // entry.
            intent.putExtra("bulk_single_edit", true)
            intent.action = "outer"
            startActivity(intent)
            // finish and return make the onBackPressed call below run only after an exception.
            finish()
            return
        } catch (e: Exception) {
            // any failure while reading the shared file closes the screen below
        }
        // Reached only from the catch, which leaves this screen.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseOptionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the image permissions getData is skipped and the layout defaults stay on screen.
        if (permissionManager.isPermissions(
                this@ChooseOptionDialogActivity, Constants.Permissions.PERMISSIONS_IMAGES
            )
        ) {
            getData()
        }

        binding.apply {
            // bulk_single_edit is false here, and the launch runs inside the callback given to
            // AdMobUtil.screenOpenCount. Unlike the share path, this screen stays open.
            btnBulkEdit.setOnClickListener { view ->
                AdMobUtil.screenOpenCount(this@ChooseOptionDialogActivity) {
                    val intent = Intent(
                        this@ChooseOptionDialogActivity, CompressOptionActivity::class.java
                    )
                    intent.putExtra("media_type", mediaType)
                    intent.putExtra("bulk_single_edit", false)
                    startActivity(intent)
                }
            }
            // Same launch as the bulk button, with bulk_single_edit set to true.
            btnSingleEdit.setOnClickListener {
                AdMobUtil.screenOpenCount(this@ChooseOptionDialogActivity) {
                    val intent = Intent(
                        this@ChooseOptionDialogActivity, CompressOptionActivity::class.java
                    )
                    intent.putExtra("media_type", mediaType)
                    intent.putExtra("bulk_single_edit", true)
                    startActivity(intent)
                }
            }
            btnBack.setOnClickListener {
                onBackPressed()
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (grantResults.firstOrNull()) {
            0 -> {
            }
        }
    }

}
