/*
 * Lists the device's large images or videos from MediaStore and lets the user pick some to pass on
 * for compression. onCreate sets up the buttons and calls getFiles. getFiles queries MediaStore on
 * a background coroutine through getFilesList, groups the rows into folderList, fills newList with
 * files of 100 MB or more, and hands newList to galleryAdapter on the main thread. Taps, the
 * check-all box and btnClear change the isSelected flags on shared FilePojo objects, then call one
 * of the updateSelection overloads, which rebuild selectedFilesList under the companion
 * maxSelection cap. btnNext copies that list into ApplicationGlobal.instance.dataList before
 * starting the next activity.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityBigFilesBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogWatchRewardAdsBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.google.android.gms.ads.AdSize
import com.mankirat.approck.lib.admob.AdMobUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BigFilesActivity : BaseActivity() {

    /**
     * Holds the reward-ad offer dialog so its button listeners can dismiss it; openRewardAdDialog
     * replaces it each time it runs.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Non-cancelable progress dialog, assigned at the end of onCreate; setDialog throws if it is
     * reached before that assignment.
     */
    private lateinit var dialog: Dialog
    /**
     * Counts files ticked by the check-all box or a tap, less those untapped; it caps that loop at
     * maxSelection and is reset only by btnClear.
     */
    internal var totalSelection = 0

    internal val binding by lazy { ActivityBigFilesBinding.inflate(layoutInflater) }
    /**
     * After loading, index 0 is the all-media folder holding every file, followed by the bucket
     * folders sorted by name. It stays empty when the permission check fails.
     */
    internal val folderList = ArrayList<FolderPojo>()
    /**
     * Selected files in newList order, never more than maxSelection. Both updateSelection
     * overloads clear it and rebuild it from the flags; itemClicked removes from it directly.
     */
    internal val selectedFilesList = ArrayList<FilePojo>()
    /**
     * Files of at least 100 MB shown by galleryAdapter; adapter positions index into this list. It
     * holds the same FilePojo objects as folderList, so a flag changed through either list is seen
     * by both.
     */
    val newList = ArrayList<FilePojo>()

    private val popupMenu by lazy { PopupMenu(this, binding.btnOption) }
    /**
     * A value of 1 loads images; any other value queries videos, and only 2 also reads durations.
     */
    internal val mediaType by lazy { intent.getByteExtra("media_type", 1) }
    private val placeholder by lazy {
        ContextCompat.getDrawable(
            this,
            if (mediaType == 1.toByte()) R.drawable.placeholder_image else R.drawable.placeholder_video
        )
    }

    /**
     * Sorts newList in place by the chosen key, hands it back to the adapter and returns true so
     * the click counts as handled. Example: sizes 120, 300 and 150 MB become 300, 150, 120 under
     * biggest and 120, 150, 300 under smallest. The name sorts use String.compareTo, so they are
     * case-sensitive, with uppercase before lowercase.
     */
    private val menuListener = PopupMenu.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.biggest -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f2.size.compareTo(f1.size) }
            R.id.newest -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f2.modifiedDate.compareTo(f1.modifiedDate) }
            R.id.oldest -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f1.modifiedDate.compareTo(f2.modifiedDate) }
            R.id.smallest -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f1.size.compareTo(f2.size) }
            R.id.sort_by_a_z -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f1.name.compareTo(f2.name) }
            R.id.sort_by_z_a -> newList.sortWith { f1: FilePojo, f2: FilePojo -> f2.name.compareTo(f1.name) }
        }
        galleryAdapter.setData(newList)
        true
    }

    /**
     * Flattens every folder's files, in folder order, into a new list that holds the same FilePojo
     * objects.
     */
    private fun cloneFileList(folderList: ArrayList<FolderPojo>): ArrayList<FilePojo> {
        val files = ArrayList<FilePojo>()
        for (folderPojo in folderList) {
            for (filePojo in folderPojo.fileList) {
                files.add(filePojo)
            }
        }
        return files
    }

    /**
     * Builds the column set and content URI for the media type, then loads on a background
     * coroutine. On Q and above the projection adds bucket id and name, and for video also
     * DURATION; older releases derive the bucket from DATA instead.
     */
    private fun getFiles() {
        log("getFiles")
        val projection: Array<String>
        val uri: Uri
        if (mediaType == 1.toByte()) {
            projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA
                )
            } else {
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.DATA
                )
            }
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA
                )
            } else {
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.DATA
                )
            }
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        CoroutineScope(Dispatchers.Default).launch {
            folderList.clear()
            if (permissionManager.isPermissions(
                    this@BigFilesActivity, Constants.Permissions.PERMISSIONS_CAMERA
                )
            ) {
                // Runs only when permissionManager reports
                // Constants.Permissions.PERMISSIONS_CAMERA granted; otherwise folderList and
                // newList stay empty and the no-files text shows.
                folderList.addAll(getFilesList(projection, uri))
            }
            withContext(Dispatchers.Main) {
                // The query can finish after the activity is gone; skipping the block then leaves
                // the destroyed activity's views untouched.
                if (!isDestroyed) {
                    // onCreate made btnNext invisible, and it appears only once loading ends.
                    binding.btnNext.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.tvNoFiles.visibility =
                        if (newList.isEmpty()) View.VISIBLE else View.GONE
                    galleryAdapter.setData(newList)
                }
            }
        }
    }

    /**
     * Runs an unfiltered, unsorted query and keeps rows with a positive size. It groups them by
     * bucket id and path, prepends an all-media folder and sorts every folder newest first. It
     * returns the folders and, as a side effect, appends the files of 100 MB and over to newList,
     * biggest first.
     */
    private suspend fun getFilesList(
        projection: Array<String>,
        pUri: Uri
    ): ArrayList<FolderPojo> {
        log("getVideosList")
        val tempList = ArrayList<FolderPojo>()
        contentResolver.query(
            pUri, projection, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                val dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE))
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                var duration: Int? = null
                var bucketId: Long? = null
                var bucketName: String? = null
                var shortName: String? = name
                var shortPath: String? = null
                // On Q and above, bucket id and name come from MediaStore; below Q they stay null
                // until derived from the path.
                if (SDK_INT >= Q) {
                    if (mediaType == 2.toByte()) {
                        // Only video on Q and above reads DURATION; every other file keeps -1.
                        duration = (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DURATION)))
                    }
                    bucketId = (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)))
                    bucketName = (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)))
                }
                // Q itself runs both blocks, so there the path-derived bucket name replaces the
                // MediaStore one. Example: path /storage/emulated/0/DCIM/Camera/a.jpg gives
                // shortPath /storage/emulated/0/DCIM/Camera and bucket name Camera.
                if (SDK_INT <= Q) {
                    // Without an extension in the display name, take the name from the file path
                    if (name == null || !name.contains(".")) {
                        // Example: display name IMG_01 with path .../Camera/IMG_01.jpg becomes
                        // IMG_01.jpg.
                        shortName = path?.substring(path.lastIndexOf("/") + 1)
                    }
                    shortPath = path?.substring(0, path.lastIndexOf("/"))
                    bucketName = shortPath?.substring(shortPath.lastIndexOf("/") + 1)
                }
                // Rows with zero size are dropped.
                if (size > 0) {
                    // Missing values fall back to -1 for duration and bucket id, empty strings for
                    // path and bucket path, and Phone Storage for the bucket name.
                    val filePojo = FilePojo(
                        id,
                        path ?: "",
                        shortName!!,
                        size,
                        dateModified,
                        duration ?: -1,
                        bucketId ?: -1,
                        shortPath ?: "",
                        bucketName ?: "Phone Storage",
                    )
                    // Above Q the bucket path is always empty, so files are grouped by bucket id.
                    // Below Q the bucket id is -1, so files are grouped by directory path.
                    val index = indexOf(tempList, filePojo)
                    if (index == -1) {
                        tempList.add(
                            FolderPojo(
                                filePojo.bucketId,
                                filePojo.bucketPath,
                                filePojo.bucketName,
                                ArrayList<FilePojo>().apply {
                                    add(filePojo)
                                }
                            )
                        )
                    } else {
                        tempList[index].fileList.add(filePojo)
                    }
                }
            }
        }
        tempList.sortWith { f1, f2 -> f1.bucketName.compareTo(f2.bucketName) }

        // The all-media folder is inserted after the name sort so it always sits at index 0, where
        // itemClicked and the size filter below read it.
        val title = getString(R.string.all_media)
        val allFiles = cloneFileList(tempList)
        tempList.add(0, FolderPojo(-1, "", title, allFiles))

        // Each folder, the all-media folder included, is ordered newest first by modified date.
        for (folderPojo in tempList) {
            folderPojo.fileList.sortWith { f1, f2 -> f2.modifiedDate.compareTo(f1.modifiedDate) }
        }
        val filesList = tempList.first().fileList

        // Keep only files of 100 MB or more, biggest first
        filesList.forEachIndexed { key, value ->
            if (value.size >= 100 * 1024 * 1024) {
                newList.add(tempList.first().fileList[key])
                newList.sortWith { o1: FilePojo, o2: FilePojo ->
                    o2.size.compareTo(o1.size)
                }
            }
        }


        // The switch to IO only returns the already-built list; no work runs there.
        return withContext(Dispatchers.IO) {
            tempList
        }
    }

    /**
     * Created on first use in onCreate with the media type and placeholder; its two callbacks
     * handle selection taps and opening a file.
     */
    internal val galleryAdapter: GalleryAdapter by lazy {
        GalleryAdapter(mediaType, placeholder, object : GalleryAdapter.ClickListener {
            override fun itemClicked(
                view: View,
                item: FilePojo,
                position: Int
            ) {
                log("galleryAdapter : itemClicked : position = $position : item = $item")


                // Unselecting is done here rather than through updateSelection: the flag is
                // cleared, the file leaves selectedFilesList and totalSelection drops by one.
                if (item.isSelected) {
                    item.isSelected = !item.isSelected
                    selectedFilesList.remove(item)
                    totalSelection -= 1
                    // The size total is recomputed from every flag in newList, not only from the
                    // files in selectedFilesList.
                    var selectedSize = 0L
                    newList.forEach { selected ->
                        if (selected.isSelected) {
                            selectedSize += selected.size
                        }
                    }
                    binding.btnClear.visibility = if (selectedFilesList.size == 0) View.GONE else View.VISIBLE
                    binding.tvTotal.text = String.format("%s %s (%s)", selectedFilesList.size.toString(), getString(R.string.selected), CommonMethods.getFileSize(this@BigFilesActivity, selectedSize))
                    // folderList.first() is the all-media folder, so the box is ticked only when
                    // the number of selected files whose bucketName equals that folder's name
                    // equals newList.size.
                    val folder = folderList.first()
                    var selectedInFolder = 0
                    newList.forEach { selected ->
                        if (folder.bucketName == selected.bucketName && selected.isSelected) {
                            selectedInFolder++
                        }
                    }
                    binding.cbCheckAll.isChecked = selectedInFolder == newList.size
                } else {
                    // Below the cap the tap selects through updateSelection; at the cap, what
                    // happens depends on premium state and remote config.
                    if (selectedFilesList.size < maxSelection) {
                        updateSelection(item)
                    } else {

                        // Premium users only get a log entry while maxSelection is below the
                        // premium config value, and a toast otherwise.
                        if (isPremium()) {
                            if (maxSelection < firebaseRemoteConfig.getLong("premium_file_selection_count")) {
                                log("MaxSelection")
                            } else {
                                Toast.makeText(this@BigFilesActivity, "Max number of files selected", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Non-premium example with non_premium_file_selection at 20: reaching
                            // 20 opens the reward offer. Once a reward raises maxSelection to 40,
                            // reaching 40 opens SubsActivity instead.
                            if (maxSelection <= firebaseRemoteConfig.getLong("non_premium_file_selection")) {
                                openRewardAdDialog()
                            } else {
                                // The static fields on SubsActivity are set before it starts, so
                                // the new screen can read the product list and the preselected
                                // plan.
                                SubsActivity.purchaseModel = inAppSubs?.allProductList
                                SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
                                startActivity(Intent(this@BigFilesActivity, SubsActivity::class.java))
                            }
                        }
                    }
                }

            }

            override fun setOnImageOpenListener(position: Int) {
                // position indexes newList, which matches the data given to the adapter.
                val item = newList[position]
                val uri = AppMethods.getUri(item.id, mediaType)
                AppMethods.playMediaFile(this@BigFilesActivity, mediaType, uri)
            }
        })
    }

    /**
     * Linear search: a folder matches only when both bucket id and bucket path are equal, and -1
     * means there is no folder yet. Each row scans all folders found so far.
     */
    private fun indexOf(folderList: ArrayList<FolderPojo>, filePojo: FilePojo): Int {
        for (i in folderList.indices) {
            val folderPojo = folderList[i]
            if (folderPojo.bucketId == filePojo.bucketId && folderPojo.bucketPath == filePojo.bucketPath) {
                return i
            }
        }
        return -1
    }

    /**
     * Offers a rewarded ad in exchange for more selections; premium users never see it. The local
     * binding is the dialog's own layout and shadows the activity's binding.
     */
    internal fun openRewardAdDialog() {
        if (isPremium()) {
            return
        }
        val builder = AlertDialog.Builder(this@BigFilesActivity)
        val binding: DialogWatchRewardAdsBinding = DialogWatchRewardAdsBinding.inflate(
            layoutInflater
        )
        builder.setView(binding.root)
        alertDialog = builder.create()
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.show()
        binding.btnSave.setOnClickListener {
            alertDialog?.dismiss()
            // When the callback reports true, the cap doubles, for example from 20 to 40, and
            // watchRewardAds is set to 1.
            AdMobUtil.showRewardAd(this@BigFilesActivity) {
                if (it) {
                    maxSelection += maxSelection
                    watchRewardAds = 1
                }
            }

        }
        binding.btnCancel.setOnClickListener {
            alertDialog?.dismiss()
        }
    }

    /**
     * Shared by every instance in the process. onCreate overwrites maxSelection from remote config
     * each time, so a doubled cap lasts only until the next onCreate.
     */
    companion object {
        internal var watchRewardAds = 0
        internal var maxSelection = 20
    }

    private fun setDialog(show: Boolean) {
        if (show) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Walks every folder rather than newList; the folders share objects with newList, so this also
     * clears the flags the adapter shows.
     */
    private fun unSelectAllFiles() {
        log("unSelectAllFiles")
        for (folderPojo in folderList) {
            for (filePojo in folderPojo.fileList) {
                filePojo.isSelected = false
            }
        }
    }

    /**
     * Toggles the file matching both path and id, then rebuilds selectedFilesList from the flags
     * on newList in list order.
     */
    internal fun updateSelection(item: FilePojo) {
        selectedFilesList.clear()
        var selectedSize = 0L
        var selectedCount = 0
        for (filePojo in newList) {
            // A file matches only when both path and id are equal.
            if (filePojo.path == item.path && filePojo.id == item.id) {
                filePojo.isSelected = !filePojo.isSelected
                // itemClicked calls this only for an unselected file, so the toggle here always
                // selects and the count only goes up.
                if (filePojo.isSelected) totalSelection += 1
            }
            // Flagged files past the cap stay flagged but are left out of the list and of the size
            // total.
            if (filePojo.isSelected && (selectedFilesList.size < maxSelection)) {
                selectedFilesList.add(filePojo)
                selectedSize += filePojo.size
            }
            if (filePojo.isSelected) {
                selectedCount++
            }

        }
        binding.btnClear.visibility = if (selectedFilesList.size == 0) View.GONE else View.VISIBLE
        binding.tvTotal.text = String.format("%s %s (%s)", selectedFilesList.size.toString(), getString(R.string.selected), CommonMethods.getFileSize(this@BigFilesActivity, selectedSize))
        // selectedCount counts every flag, so the box is ticked only when every file in newList is
        // selected.
        binding.cbCheckAll.isChecked = selectedCount == newList.size
    }

    /**
     * Applies removeAll or select-all to every file of newList, then
     * rebuilds selectedFilesList and its total. It ends by dismissing the progress dialog.
     */
    internal fun updateSelection(removeAllSelection: Boolean, allSelection: Boolean, isChecked: Boolean = false) {
        selectedFilesList.clear()
        var tempSize = 0L
        var selectedCount = 0
        for (filePojo in newList) {
            // removeAllSelection is tested first, so passing both flags as true, as the untick
            // path does, clears everything.
            if (removeAllSelection) {
                filePojo.isSelected = false
            } else if (allSelection) {
                // selectedFilesList grows in this same loop, so new flags stop once maxSelection
                // files have been collected. Example: 30 files with a cap of 20 flag only the
                // first 20.
                if (selectedFilesList.size < maxSelection)
                    filePojo.isSelected = true
            }
            // This uses the same test as the add below, so selectedCount always ends equal to
            // selectedFilesList.size. The box stays ticked only if every file fits under the cap:
            // 30 files with a cap of 20 leave it unticked, and an empty newList ticks it.
            if (filePojo.isSelected && (selectedFilesList.size < maxSelection)) {
                selectedCount++
            }
            if (filePojo.isSelected && (selectedFilesList.size  < maxSelection)) {
                selectedFilesList.add(filePojo)
                tempSize += filePojo.size
            }
        }
        binding.btnClear.visibility = if (selectedFilesList.size == 0) View.GONE else View.VISIBLE
        binding.tvTotal.text = String.format("%s %s (%s)", selectedFilesList.size.toString(), getString(R.string.selected), CommonMethods.getFileSize(this@BigFilesActivity, tempSize))
        binding.cbCheckAll.isChecked = selectedCount >= newList.size
        // Needs dialog to be assigned already, which the end of onCreate does.
        setDialog(false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)


        // The cap is reset from remote config on each creation, dropping any reward doubling.
        maxSelection = if (isPremium()) firebaseRemoteConfig.getLong("premium_file_selection_count").toInt()
        else firebaseRemoteConfig.getLong("non_premium_file_selection").toInt()


        popupMenu.menuInflater.inflate(R.menu.gallery_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(menuListener)
        binding.btnNext.visibility = View.INVISIBLE
        binding.recyclerView.adapter = galleryAdapter
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            onBackPressed()
        }
        binding.btnOption.setOnClickListener {
            log("btnOption.setOnClickListener")
            popupMenu.show()
        }
        binding.btnClear.setOnClickListener {
            log("btnClear.setOnClickListener")
            // Resets the counter that check-all uses, clears the flags in every folder, rebuilds
            // the selection and totals, then redraws the list.
            totalSelection = 0
            unSelectAllFiles()
            updateSelection(true, false)
            galleryAdapter.notifyDataSetChanged()
            binding.cbCheckAll.isChecked = false

        }

        binding.cbCheckAll.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                if (compoundButton.isChecked) {
                    // If the cap is already reached, the box is unticked and nothing else changes.
                    if (selectedFilesList.size >= maxSelection) {
                        binding.cbCheckAll.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    // Each file of newList is compared with every file, so each file matches at
                    // least itself. Each match flags the file while totalSelection is below
                    // maxSelection and adds one to totalSelection. The work grows with the square
                    // of newList's size.
                    CoroutineScope(Dispatchers.IO).launch {
                        for (file in newList) {
                            for (filePojo in newList) {
                                if (file.path == filePojo.path && file.id == filePojo.id) {
                                    if (selectedFilesList.size < maxSelection) {
                                        if (totalSelection < maxSelection) {
                                            totalSelection += 1
                                            filePojo.isSelected = isChecked
                                            log(totalSelection.toString())
                                        }
                                    }


                                }
                            }
                        }
                        // Back on the main thread the adapter redraws, and updateSelection(false,
                        // true) tops the flags up to the cap and rebuilds the list and totals.
                        withContext(Dispatchers.Main) {
                            galleryAdapter.notifyDataSetChanged()
                            log(totalSelection.toString())
                            updateSelection(false, true, isChecked)
                        }
                    }
                } else {
                    // Unticking the box clears every flag in newList.
                    updateSelection(true, true, isChecked)
                    galleryAdapter.notifyDataSetChanged()
                }
            }
        }


        binding.btnNext.setOnClickListener {
            log("btnNext.setOnClickListener")
            if (selectedFilesList.isEmpty()) {
                val message =
                    Toast.makeText(this, getString(R.string.e_file_select), Toast.LENGTH_LONG)
                message.show()
            } else {
                // A single file goes straight to CompressOptionActivity with bulk_single_edit set;
                // several go to ChooseOptionDialogActivity.
                if (selectedFilesList.size == 1) {
                    // dataList is cleared first so that files from an earlier visit are not passed
                    // on.
                    ApplicationGlobal.instance.dataList.clear()
                    ApplicationGlobal.instance.dataList.addAll(selectedFilesList)
                    val intent = Intent(this, CompressOptionActivity::class.java)
                    intent.putExtra("media_type", mediaType)
                    intent.putExtra("bulk_single_edit", true)
                    startActivity(intent)

                } else {
                    val fileCount = selectedFilesList.size
                    // Logs a count bucket: 25 files logs 20_to_49_files, and 100 or more fall
                    // through to the else branch.
                    when {
                        fileCount == 1 -> {
                            firebaseEvent("1_file")
                        }
                        fileCount in 2..19 -> {
                            firebaseEvent("2_to_19_files")
                        }
                        fileCount in 20..49 -> {
                            firebaseEvent("20_to_49_files")
                        }
                        fileCount in 50..99 -> {
                            firebaseEvent("50_to_99_files")
                        }
                        else -> {
                            firebaseEvent("100+_files")
                        }
                    }
                    // The compressed and original working folders are emptied before the
                    // multi-file flow starts.
                    AppMethods.cleanCompressedFolder(this)
                    AppMethods.cleanOriginalFolder(this)
                    ApplicationGlobal.instance.dataList.clear()
                    ApplicationGlobal.instance.dataList.addAll(selectedFilesList)
                    val intent = Intent(this, ChooseOptionDialogActivity::class.java)
                    intent.putExtra("media_type", mediaType)
                    startActivity(intent)
                }
            }
        }
        // Starts the background load. The progress dialog is built after this call, but still
        // before any user tap can reach updateSelection.
        getFiles()
        AppMethods.cleanCompressedFolder(this)
        AppMethods.cleanOriginalFolder(this)
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.progress_dialog)
        // Back presses and outside taps cannot dismiss the dialog; only setDialog(false) closes
        // it.
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


}
