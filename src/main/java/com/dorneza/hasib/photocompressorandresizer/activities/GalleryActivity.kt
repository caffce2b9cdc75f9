/*
 * Lists the device's images or videos, grouped into folders, and lets the user pick files up to a
 * limit before the next button passes them on. A MediaStore query runs off the main thread and
 * fills folderList with an "All media" folder at index 0, followed by one folder per bucket.
 * GalleryFilesSetup then runs on the main thread. The first folder holds the same FilePojo objects
 * as the bucket folders, so a selection flag set in one shows up in the others. The two
 * updateSelection overloads rebuild selectedFilesList, the total text and the check-all box from
 * those flags.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityGalleryBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogWatchRewardAdsBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.mankirat.approck.lib.admob.AdMobUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryActivity : BaseActivity() {

    /**
     * Media kind from the launching intent. 1 means images and is the default when the extra is
     * missing; getFiles and the placeholder treat any other value as video.
     */
    internal val mediaType by lazy { intent.getByteExtra("media_type", 1) }
    internal val placeholder by lazy {
        ContextCompat.getDrawable(this, if (mediaType == 1.toByte()) R.drawable.placeholder_image else R.drawable.placeholder_video)
    }
    /**
     * Anchored to binding.btnOption, so it must not be read before onCreate sets binding; onCreate
     * first touches it after inflating the layout.
     */
    private val popupMenu by lazy { PopupMenu(this, binding.btnOption) }
    internal val galleryAdapter by lazy { GalleryAdapter(mediaType, placeholder, GalleryClickListener(this)) }
    private var adviewBanner: AdView? = null
    private var alertDialog: AlertDialog? = null
    internal lateinit var binding: ActivityGalleryBinding
    private lateinit var dialog: Dialog
    /**
     * Goes up in updateSelection(item) each time a file becomes selected and is reset to 0 only by
     * the clear button; deselecting a file does not lower it.
     */
    internal var totalSelection = 0
    /**
     * Once getFilesList has run, index 0 is the "All media" folder, and the spinner position
     * indexes this list directly.
     */
    internal val folderList = ArrayList<FolderPojo>()
    internal val selectedFilesList = ArrayList<FilePojo>()

    companion object {
        internal var watchRewardAds = 0
        // Shared by all instances. onCreate replaces it from remote config using the premium or
        // non-premium key, and updateUI replaces it again for premium users. Both updateSelection
        // overloads stop adding to selectedFilesList once the list reaches this size.
        internal var maxSelection = 20
    }

    /**
     * Flattens all folders into one list in folder order. The same FilePojo references are added,
     * so the combined folder and the bucket folders share objects and their isSelected flags.
     */
    private fun cloneFileList(folderList: ArrayList<FolderPojo>): ArrayList<FilePojo> {
        val fileList = ArrayList<FilePojo>()
        folderList.forEach { folder ->
            folder.fileList.forEach {
                fileList.add(it)
            }
        }
        return fileList
    }

    private fun getFiles() {
        log("getFiles")
        val projection: Array<String>
        val uri: Uri
        // Column order matters because getFilesList reads columns by position. _ID, DISPLAY_NAME,
        // SIZE and DATE_MODIFIED sit at 0 to 3 and DATA is always last. On Q and later, bucket id
        // and bucket name sit just before DATA, and the video projection adds DURATION at index 4.
        if (mediaType == 1.toByte()) {
            projection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA) else
                    arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA)
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            projection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA) else
                    arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DATA)
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // folderList is cleared and refilled on a background thread, then setup runs on the main
        // thread. Without the permission the list stays empty.
        CoroutineScope(Dispatchers.Default).launch {
            folderList.clear()
            if (permissionManager.isPermissions(this@GalleryActivity, Constants.Permissions.PERMISSIONS_CAMERA)) {
                folderList.addAll(getFilesList(projection, uri))
            }
            withContext(Dispatchers.Main) { GalleryFilesSetup(this@GalleryActivity).run() }
        }
    }

    private suspend fun getFilesList(projection: Array<String>, pUri: Uri): ArrayList<FolderPojo> {
        log("getVideosList")
        val list = ArrayList<FolderPojo>()
        val selection: String? = null
        val selectionArgs: Array<String>? = null
        val sortOrder: String? = null
        // A null selection and sort order return every row of the collection in the provider's
        // default order. A null cursor leaves the list empty.
        contentResolver.query(pUri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
                var name: String? = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
                val dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3]))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]))
                val path: String? = cursor.getString(cursor.getColumnIndexOrThrow(projection[projection.size - 1]))
                var duration: Int? = null
                var bucketId: Long? = null
                var bucketName: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mediaType == 2.toByte()) duration = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]))
                    // Worked positions: an image projection on Q has 7 columns, so BUCKET_ID is 4,
                    // BUCKET_DISPLAY_NAME 5 and DATA 6. A video projection has 8 columns, giving
                    // DURATION 4, BUCKET_ID 5, bucket name 6 and DATA 7.
                    bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[projection.size - 3]))
                    bucketName = cursor.getString(cursor.getColumnIndexOrThrow(projection[projection.size - 2]))
                }
                var bucketPath: String? = null
                // Before Q the bucket comes from the path. For "/x/DCIM/Camera/a.jpg", bucketPath
                // is "/x/DCIM/Camera", bucketName is "Camera", and a display name without a dot
                // becomes "a.jpg".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Without an extension in the display name, fall back to the file name from the path
                    if (name == null || !name.contains(".")) name = path?.substring(path.lastIndexOf("/") + 1)

                    bucketPath = path?.substring(0, path.lastIndexOf("/"))
                    bucketName = bucketPath?.substring(bucketPath.lastIndexOf("/") + 1)
                }

                // Zero-size rows are dropped. Missing values get markers: duration and bucketId
                // become -1, bucketPath becomes empty and bucketName becomes "Phone Storage".
                if (size > 0) {
                    val pojo = FilePojo(id, path ?: "", name!!, size, dateModified, duration ?: -1, bucketId ?: -1, bucketPath ?: "", bucketName ?: "Phone Storage")
                    // Folders are grouped by bucketId plus bucketPath. On Q the path is empty, so
                    // files group by bucket id; before Q the id is -1, so files group by folder
                    // path.
                    val index = indexOf(list, pojo)
                    if (index == -1) {
                        list.add(FolderPojo(pojo.bucketId, pojo.bucketPath, pojo.bucketName, arrayListOf(pojo)))
                    } else {
                        list[index].fileList.add(pojo)
                    }
                }
            }
        }

        // Folders are sorted before the combined folder is inserted, so "All media" stays first
        // whatever the comparator does. Every folder, the combined one included, is then ordered
        // newest first.
        list.sortWith(Comparator(GalleryFolderComparator))
        val name = getString(R.string.all_media)
        val fileList = cloneFileList(list)
        list.add(0, FolderPojo(-1, "", name, fileList))

        list.forEach {
            it.fileList.sortWith(Comparator(FileDateDescending))
        }
        return withContext(Dispatchers.IO) { FolderListProvider(list).run() }
    }

    /**
     * Linear scan that returns the first folder with the same bucket id and path, or -1 when none
     * matches.
     */
    private fun indexOf(list: ArrayList<FolderPojo>, filePojo: FilePojo): Int {
        list.forEachIndexed { index, pojo -> if (pojo.bucketId == filePojo.bucketId && pojo.bucketPath == filePojo.bucketPath) return index }
        return -1
    }

    private fun initData() {
        getFiles()
        // initData runs from onCreate and onActivityResult. The gallery is re-queried, creating
        // new FilePojo objects, and both working folders are emptied each time.
        AppMethods.cleanCompressedFolder(this)
        AppMethods.cleanOriginalFolder(this)

        // Non-cancelable, so back presses and outside taps do not close it. setDialog shows it,
        // and the bulk updateSelection dismisses it.
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.progress_dialog)
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Premium users never see the prompt. Confirming dismisses it before showing the reward ad
     * with RewardAdGrantCallback; cancel only dismisses it.
     */
    internal fun openRewardAdDialog() {
        if (isPremium()) return
        val builder = AlertDialog.Builder(this)
        val binding = DialogWatchRewardAdsBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        alertDialog = builder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { it.show() }
        binding.btnSave.setOnClickListener {
            alertDialog?.dismiss()
            AdMobUtil.showRewardAd(this, RewardAdGrantCallback)
        }
        binding.btnCancel.setOnClickListener { alertDialog?.dismiss() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the gallery whatever the request or result code.
        initData()
    }

    override fun onBackPressed() {
        log("onBackPressed")
        // The working folders are emptied before leaving, the same cleanup that initData does.
        AppMethods.cleanCompressedFolder(this)
        AppMethods.cleanOriginalFolder(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "GalleryActivity"
        log("onCreate")
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdMobUtil.loadBanner(binding.flAdMobBanner, AdSize.BANNER)
        AdMobUtil.screenOpenCount(this)

        // Remote config longs are narrowed to Int. This runs before initData, so the limit is in
        // place before any selection can happen.
        maxSelection = (if (isPremium()) firebaseRemoteConfig.getLong("premium_file_selection_count") else firebaseRemoteConfig.getLong("non_premium_file_selection")).toInt()

        // popupMenu is first created here, after binding exists.
        popupMenu.menuInflater.inflate(R.menu.gallery_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(menuListener)

        binding.apply {
            btnNext.visibility = View.INVISIBLE

            recyclerView.adapter = galleryAdapter

            btnBack.setOnClickListener {
                log("btnBack.setOnClickListener")
                onBackPressed()
            }
            btnOption.setOnClickListener {
                log("btnOption.setOnClickListener")
                popupMenu.show()
            }
            btnClear.setOnClickListener {
                log("btnClear.setOnClickListener")
                // Clearing resets the counter and drops every flag in all folders. The bulk update
                // with removeAllSelection then recomputes the totals and hides the clear button.
                totalSelection = 0
                unSelectAllFiles()
                updateSelection(true, false)
                galleryAdapter.notifyDataSetChanged()
                binding.cbCheckAll.isChecked = false
            }
            // isPressed filters out changes made in code, such as updateSelection setting
            // isChecked, so only a user tap acts.
            cbCheckAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                if (buttonView.isChecked) {
                    // At the limit, or while the folders are still loading, the tick is undone instead
                    // of selecting more.
                    if (selectedFilesList.size >= maxSelection || binding.spinner.selectedItemPosition < 0) binding.cbCheckAll.isChecked = false
                    else {
                        // The progress dialog opened here is dismissed at the end of the bulk
                        // updateSelection.
                        setDialog(true)
                        CoroutineScope(Dispatchers.IO).launch { syncSelectionAcrossFolders(this@GalleryActivity, isChecked) }
                    }
                } else {
                    // On unticking, removeAllSelection takes precedence over allSelection. This
                    // clears the flags in the current folder, or in every folder when the spinner
                    // is on "All media".
                    updateSelection(true, true, isChecked)
                    galleryAdapter.notifyDataSetChanged()
                }
            }
            binding.btnNext.setOnClickListener {
                log("btnNext.setOnClickListener")
                // One file opens the compress options, more than one the chooser after logging a
                // size-bucket event; both hand the files on through ApplicationGlobal.dataList.
                if (selectedFilesList.isEmpty()) Toast.makeText(this@GalleryActivity, getString(R.string.e_file_select), Toast.LENGTH_LONG).show()
                else if (selectedFilesList.size == 1) AdMobUtil.screenOpenCount(this@GalleryActivity, CompressOptionLauncher(this@GalleryActivity))
                else {
                    // Worked example: 25 selected files log "20_to_49_files", and 150 log
                    // "100+_files".
                    val eventName = when (selectedFilesList.size) {
                        1 -> "1_file"
                        in 2..19 -> "2_to_19_files"
                        in 20..49 -> "20_to_49_files"
                        in 50..99 -> "50_to_99_files"
                        else -> "100+_files"
                    }
                    firebaseEvent(eventName)
                    AdMobUtil.screenOpenCount(this@GalleryActivity, CleanAndChooseOptionLauncher(this@GalleryActivity))
                }
            }
        }
        initData()
    }

    override fun onDestroy() {
        log("onDestroy")
        // Each banner lifecycle call here and in onPause and onResume is skipped while
        // adviewBanner is null.
        adviewBanner?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        log("onPause")
        adviewBanner?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        adviewBanner?.resume()
    }

    private fun setDialog(show: Boolean) {
        if (show) dialog.show() else dialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so losing the permission while away sends the user to
        // PermissionActivity and closes this screen.
        if (!permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    override fun updateUI(isPremium: Boolean) {
        super.updateUI(isPremium)
        // Only ever raises the limit to the premium count. A non-premium result leaves the value
        // set in onCreate.
        if (isPremium) maxSelection = firebaseRemoteConfig.getLong("premium_file_selection_count").toInt()
    }

    private fun unSelectAllFiles() {
        log("unSelectAllFiles")
        // Clears the flags in every folder. Because the folders share objects, each file may be
        // reset more than once, which is harmless.
        folderList.forEachIndexed { index, folderPojo -> folderPojo.fileList.forEachIndexed { position, _ -> folderList[index].fileList[position].isSelected = false } }
    }

    /**
     * Toggles the tapped file, matched by both path and id, inside folderList[0], which holds
     * every file, so the change also shows in its bucket folder. Selected files are gathered in
     * list order until maxSelection is reached. tempSelectedCount counts only files whose
     * bucketName matches the current folder, or all files at spinner position 0. Example: a 3-file
     * folder with all 3 selected ticks the check-all box.
     */
    internal fun updateSelection(item: FilePojo) {
        selectedFilesList.clear()
        val folderPojo = folderList[binding.spinner.selectedItemPosition]
        var tempSelectedCount = 0
        var tempSize = 0L
        folderList.firstOrNull()?.fileList?.let {
            it.forEach { filePojo ->
                if (filePojo.path == item.path && filePojo.id == item.id) {
                    filePojo.isSelected = !filePojo.isSelected
                    if (filePojo.isSelected) totalSelection++
                }
                if (filePojo.isSelected && selectedFilesList.size < maxSelection) {
                    selectedFilesList.add(filePojo)
                    tempSize += filePojo.size
                }
                if (folderPojo.bucketName != filePojo.bucketName && binding.spinner.selectedItemPosition != 0) return@forEach
                if (filePojo.isSelected) tempSelectedCount++
            }
        }

        binding.btnClear.visibility = if (selectedFilesList.size == 0) View.GONE else View.VISIBLE
        binding.tvTotal.text = String.format("%s %s (%s)", selectedFilesList.size.toString(), getString(R.string.selected), CommonMethods.getFileSize(this, tempSize))
        binding.cbCheckAll.isChecked = tempSelectedCount == folderPojo.fileList.size
    }

    /**
     * Same rebuild for bulk changes, limited by bucketName to the current folder, or covering all
     * files at position 0. removeAllSelection clears the flags. Otherwise allSelection sets them
     * while selectedFilesList is below maxSelection, so with a limit of 20, no earlier selections
     * and 30 files, only the first 20 in list order get selected. The box is ticked when the
     * in-scope count reaches the folder size.
     */
    internal fun updateSelection(removeAllSelection: Boolean, allSelection: Boolean, isChecked: Boolean = false) {
        selectedFilesList.clear()
        var tempSelectedCount = 0
        val folderPojo = folderList[binding.spinner.selectedItemPosition]
        val fileList = folderList.first().fileList
        var tempSize = 0L
        fileList.forEach { filePojo ->
            if (folderPojo.bucketName == filePojo.bucketName || binding.spinner.selectedItemPosition == 0) {
                if (removeAllSelection) filePojo.isSelected = false
                else if (allSelection && selectedFilesList.size < maxSelection) filePojo.isSelected = true
                if (filePojo.isSelected && selectedFilesList.size < maxSelection) tempSelectedCount++
            }
            if (filePojo.isSelected && selectedFilesList.size < maxSelection) {
                selectedFilesList.add(filePojo)
                tempSize += filePojo.size
            }
        }

        binding.btnClear.visibility = if (selectedFilesList.size == 0) View.GONE else View.VISIBLE
        binding.tvTotal.text = String.format("%s %s (%s)", selectedFilesList.size.toString(), getString(R.string.selected), CommonMethods.getFileSize(this, tempSize))
        binding.cbCheckAll.isChecked = tempSelectedCount >= folderPojo.fileList.size
        setDialog(false)
    }

    /**
     * Applies the chosen order to every folder, then shows the current folder. getOrNull skips the
     * refresh when the spinner has no selection (-1) or the list is empty. Returning true marks
     * the click as handled.
     */
    private val menuListener = PopupMenu.OnMenuItemClickListener {
        folderList.forEach { folder ->
            when (it.itemId) {
                R.id.sort_by_z_a -> folder.fileList.sortWith(Comparator(FileNameDescending))
                R.id.sort_by_a_z -> folder.fileList.sortWith(Comparator(FileNameAscending))
                R.id.biggest -> folder.fileList.sortWith(Comparator(FileSizeDescending))
                R.id.smallest -> folder.fileList.sortWith(Comparator(FileSizeAscending))
                R.id.newest -> folder.fileList.sortWith(Comparator(FileDateDescending))
                R.id.oldest -> folder.fileList.sortWith(Comparator(FileDateAscending))
            }
        }
        folderList.getOrNull(binding.spinner.selectedItemPosition)?.let { galleryAdapter.setData(it.fileList) }
        true
    }

    /**
     * Created when the activity is constructed, holding a reference to this activity.
     */
    internal val spinnerListener = SpinnerItemListener(this)
}
