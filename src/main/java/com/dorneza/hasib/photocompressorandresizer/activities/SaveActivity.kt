package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivitySaveBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogWowBinding
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.google.android.gms.ads.nativead.NativeAd
import com.mankirat.approck.lib.admob.AdMobUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Final step after compression: writes the cached compressed files over the originals, into the
 * default save folder or MediaStore, or into a user-picked document tree, and also shares them.
 */
class SaveActivity : BaseActivity() {

    lateinit var binding: ActivitySaveBinding

    /**
     * Paired with cacheCompressFiles by index: replace() reads selectedFilesList[i] for each
     * cacheCompressFiles[i], so both lists must be in the same order, and this one must be at
     * least as long.
     */
    private val selectedFilesList: ArrayList<FilePojo> by lazy {
        intent.getSerializableExtra("selected_files") as ArrayList<FilePojo>
    }

    private val cacheCompressFiles: ArrayList<FileCompressPojo> by lazy {
        intent.getSerializableExtra("cache_compressed_files") as ArrayList<FileCompressPojo>
    }

    companion object {
        /**
         * Shared across instances. showWow fills it from "total_size_saved" (onCreate also does,
         * after a one-second delay). showWow treats null or anything not above zero as 0.
         */
        var savedSize: Long? = null

    }

    /**
     * Defaults to 1 when the extra is absent. Only the value 1 triggers the extension handling in
     * replace().
     */
    private val mediaType by lazy { intent.getByteExtra("media_type", 1) }


    private var selectedFolder: DocumentFile? = null


    /**
     * The result is null when the picker is cancelled, and then the stored folder is left as it
     * was. The persistable grant keeps access to the tree after the app restarts.
     */
    private val documentTreeResult = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        log("documentTreeResult : onActivityResult : treeUri = $it")

        if (it != null) {
            val folderPathString = it.toString()
            sharedPrefManager.putString("folder_path2", folderPathString)
            setPath()

            contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /**
     * On R and above, replace() runs only after the user grants write access to every original. A
     * cancel leaves the originals untouched.
     */
    private val writeRequestResult = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        log("writeRequestResult : onActivityResult : result = $it")
        if (it.resultCode == RESULT_OK) {
            replace()
        }
    }

    private var nativeAd: NativeAd? = null

    /**
     * An empty path means there is no camera temp image. Resetting it to "" makes a second call a
     * no-op.
     */
    private fun deleteCash(){
        val path = ApplicationGlobal.instance.cameraCacheImagePath
        if (path != "") {
            val file = File(path)
            if (file.exists()) file.delete()
            ApplicationGlobal.instance.cameraCacheImagePath = ""
        }
    }

    /**
     * Returns null when no folder is stored, the stored URI is not a tree URI, or it no longer
     * resolves to a directory. Null makes saving fall back to the default location. isTreeUri
     * exists only from N, so older releases skip that check.
     */
    private fun getSelectedFolder(): DocumentFile? {
        log("getSelectedFolder")
        val selectedFolderPath = sharedPrefManager.getString("folder_path2", "")
        if (selectedFolderPath.isNotEmpty()) {
            val uri = Uri.parse(selectedFolderPath)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || DocumentsContract.isTreeUri(uri)) {
                val documentTree = DocumentFile.fromTreeUri(this, uri)
                if ((documentTree != null) &&  documentTree.isDirectory) {
                    return documentTree
                }
            }
        }
        return null
    }

    /**
     * Overwrites each original through its MediaStore URI with the matching compressed file. On Q
     * and below, it also renames the file on disk when compression changed its extension.
     */
    private fun replace() {
        log("replace")
        // copy from temp to folder
        binding.btnSave.visibility = View.INVISIBLE
        binding.btnReplace.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val filesOriginalPath = arrayOfNulls<String>(cacheCompressFiles.size)
        val filesCompressedPath = arrayOfNulls<String>(cacheCompressFiles.size)

        // The loop stops if the activity is destroyed. The buttons and progress bar are then left
        // as they were. A file whose copy fails keeps its store entry as it was.
        CoroutineScope(Dispatchers.IO).launch {
            var failed = false
            for (i in cacheCompressFiles.indices) {
                if (isDestroyed) {
                    return@launch
                }

                val file = File(cacheCompressFiles[i].path)
                val uri = AppMethods.getUri(selectedFilesList[i].id, mediaType)


                if (!AppMethods.copyFileReplace(this@SaveActivity, file, uri)) {
                    failed = true
                    continue
                }

                var overriddenName = ""

                // Only for media type 1. The original name keeps its base, but the extension comes
                // from the compressed file, e.g. "a.png" compressed to "x.jpg" gives "a.jpg". An
                // empty name tells notifyUpdate to keep the current name.
                if (mediaType == 1.toByte()) {

                    val originalFileExt = selectedFilesList[i].path.substringAfterLast(".")
                    if (originalFileExt != file.name.substringAfterLast(".")) {
                        overriddenName = "${selectedFilesList[i].name.substringBeforeLast(".")}.${file.name.substringAfterLast(".")}"
                    }
                }

                AppMethods.notifyUpdate(
                    this@SaveActivity, uri, overriddenName, file.length(),
                    cacheCompressFiles[i].height, cacheCompressFiles[i].width
                )

                // Direct file access up to Q: "/d/a.png" is renamed to "/d/a.jpg". The original
                // path is kept as well, so both the old and the new path can be reported
                // afterwards.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    filesOriginalPath[i] = selectedFilesList[i].path
                    if (mediaType == 1.toByte()) {

                        val originalFileExt = selectedFilesList[i].path.substringAfterLast(".")
                        if (originalFileExt != file.name.substringAfterLast(".")) {
                            filesCompressedPath[i] =
                                "${selectedFilesList[i].path.substringBeforeLast(".")}.${file.name.substringAfterLast(".")}"
                            File(selectedFilesList[i].path).renameTo(File("${selectedFilesList[i].path.substringBeforeLast(".")}.${file.name.substringAfterLast(".")}"))
                            File(selectedFilesList[i].path).delete()
                        }
                    }
                }
            }

            // UI work must return to the main thread.
            withContext(Dispatchers.Main) {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnReplace.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    AppMethods.notifyCreate(
                        this@SaveActivity,
                        filesOriginalPath as Array<String>
                    )
                    if (mediaType == 1.toByte()) {
                        AppMethods.notifyCreate(
                            this@SaveActivity,
                            filesCompressedPath as Array<String>
                        )
                    }
                }
                // false makes the dialog's OK button go back to MainActivity and clear the task,
                // instead of opening OutputActivity.
                showResult(failed, false)
            }
        }
    }

    /**
     * Builds one MediaStore URI per selected file, so the user is asked only once for all of them.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun replaceRRequest() {
        log("replaceRRequest")
        val uriList = ArrayList<Uri>()
        for (filePojo in selectedFilesList) {
            uriList.add(AppMethods.getUri(filePojo.id, mediaType))
        }
        val pendingIntent = MediaStore.createWriteRequest(contentResolver, uriList)
        writeRequestResult.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
    }

    /**
     * Used below R when no folder was picked. Copies into getSaveFolderPath() through plain file
     * paths. paths[i] is set only when the cached file is a regular file and its copy succeeds.
     */
    private fun save() {
        // copy from temp to public folder
        binding.btnSave.visibility = View.INVISIBLE
        binding.btnReplace.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val paths = arrayOfNulls<String>(cacheCompressFiles.size)

        CoroutineScope(Dispatchers.IO).launch {
            var failed = false
            for (i in cacheCompressFiles.indices) {
                if (isDestroyed) {
                    return@launch
                }
                val cacheCompressFile = cacheCompressFiles[i]
                val file = File(cacheCompressFile.path)
                val fileName = cacheCompressFile.name
                val compressedFolderPath = AppMethods.getSaveFolderPath()
                val newFile = File("${compressedFolderPath}${File.separatorChar}${fileName}")
                newFile.createNewFile()
                if (file.isFile) {
                    if (AppMethods.copyFile(file, newFile)) paths[i] = newFile.absolutePath
                    else {
                        newFile.delete()
                        failed = true
                    }
                }
            }
            withContext(Dispatchers.Main) {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnReplace.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE

                AppMethods.notifyCreate(this@SaveActivity, paths as Array<String>)
                showResult(failed)
            }
        }
    }

    /**
     * Used when a document tree was picked. createFile can return null, and then copyFile receives
     * a null URI for that file and reports it as failed.
     */
    private fun saveDocument() {
        log("saveDocument")

        binding.btnSave.visibility = View.INVISIBLE
        binding.btnReplace.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {
            var failed = false
            for (cacheCompressFile in cacheCompressFiles) {
                if (isDestroyed) {
                    return@launch
                }
                val file = File(cacheCompressFile.path)
                val fileName = cacheCompressFile.name
                val newFile = selectedFolder?.createFile("", fileName)
                if (!AppMethods.copyFile(this@SaveActivity, file, newFile?.uri)) {
                    newFile?.delete()
                    failed = true
                }
            }

            withContext(Dispatchers.Main) {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnReplace.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE

                showResult(failed)
            }
        }
    }

    /**
     * Used on R and above when no folder was picked. Each entry is inserted with is_pending set to
     * 1 and cleared to 0 only after the data is copied, so other apps don't see a half-written
     * file. A failed insert logs "save_failed" and skips that file; it and a failed copy end the
     * save with the error toast.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveQ() {
        // copy from temp to MediaStore
        binding.btnSave.visibility = View.INVISIBLE
        binding.btnReplace.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {
            var failed = false
            for (i in cacheCompressFiles.indices) {
                val cacheCompressFile = cacheCompressFiles[i]
                if (isDestroyed) {
                    return@launch
                }
                val file = File(cacheCompressFile.path)
                val fileName = cacheCompressFile.name
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, AppMethods.getSaveFolderPath())
                contentValues.put("is_pending", 1)

                var uri: Uri? = null
                try {
                    @Suppress("DEPRECATION")
                    uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                } catch (e: Exception) {
                    firebaseEvent("save_failed")
                    e.printStackTrace()
                }
                if (uri != null && AppMethods.copyFile(this@SaveActivity, file, uri)) {
                    contentValues.clear()
                    contentValues.put("is_pending", 0)
                    contentResolver.update(uri, contentValues, null, null)
                } else {
                    // A failed copy takes its half-written entry out of the store again.
                    if (uri != null) contentResolver.delete(uri, null, null)
                    failed = true
                }
            }

            withContext(Dispatchers.Main) {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnReplace.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE

                showResult(failed)
            }
        }
    }


    /**
     * Shows the default save folder path when no folder is picked. Otherwise it shows the text
     * after the last ':' of the tree URI path, e.g. "/tree/primary:Pictures/Out" gives
     * "Pictures/Out". With no ':', lastIndexOf returns -1, so the whole path is shown.
     */
    private fun setPath() {
        log("setPath")
        selectedFolder = getSelectedFolder()
        val path = if (selectedFolder == null) {
            AppMethods.getSaveFolderPath()
        } else {
            val selectedFolderPath = sharedPrefManager.getString("folder_path2", "")
            log("setPath : selectedFolderPath = $selectedFolderPath");
            val selectedFolderName =
                Uri.parse(selectedFolderPath).path?.substring(
                    Uri.parse(selectedFolderPath).path?.lastIndexOf(
                        ":"
                    )!!.plus(1)
                )

            // A blank name means the tree is the root of a volume.
            if (selectedFolderName?.trim()?.isEmpty() == true)
                "Phone Storage"
            else
                selectedFolderName

        }
        log("setPath : path = $path");
        binding.tvPath.text = path
    }

    /**
     * Tries each package in order and stops at the first one shareMediaFiles accepts. A toast
     * shows only when none succeeds. The FileProvider authority must match the one declared for
     * the app.
     */
    private fun share(packages: Array<String>) {
        // share the compressed files with the first installed app from the list

        val filesArray: ArrayList<Uri> = ArrayList()
        for (cacheCompressFile in cacheCompressFiles) {
            filesArray.add(
                FileProvider.getUriForFile(
                    this@SaveActivity,
                    "com.dorneza.hasib.photocompressorandresizer.fileprovider",
                    File(cacheCompressFile.path)
                )
            )
        }


        for (packageString in packages) {
            if (AppMethods.shareMediaFiles(
                    this@SaveActivity,
                    mediaType,
                    filesArray,
                    packageString
                )
            ) {
                return
            }
        }
        Toast.makeText(
            this,
            getString(R.string.e_share_app),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * After a failed copy the error toast shows instead of the success dialog, and the cached
     * files stay for another try.
     */
    private fun showResult(failed: Boolean, output: Boolean = true) {
        if (failed) Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
        else showWow(output)
    }

    /**
     * The cleanup runs before the isDestroyed check, so the cached files are removed even when the
     * dialog can't be shown.
     */
    fun showWow(output: Boolean=true) {
        savedSize = intent.getLongExtra("total_size_saved", 0)
        deleteCash()

        log("showWow")
        AppMethods.cleanOriginalFolder(this)
        AppMethods.cleanCompressedFolder(this)
        if (isDestroyed) {
            return
        }
        var dialog: AlertDialog? = null
        val binding = DialogWowBinding.inflate(LayoutInflater.from(this), null, false)

        // The elvis operator binds tighter than '>', so null counts as 0.
        if (savedSize ?: 0L > 0){
            log("Zero ")
            val sizeCompressed = savedSize ?: 0L
            val sizeAsString = CommonMethods.getFileSize(this, sizeCompressed)
            val formatString = "%s %s"
            binding.tvSizeCompressed.text = formatString.format(sizeAsString, getString(R.string.of_file_size_compressed_from_your_device))
        }else{
        log("not zero")
            val formatString = "%s %s"
        binding.tvSizeCompressed.text = formatString.format(0, getString(R.string.of_file_size_compressed_from_your_device))
        }

        // true shows an interstitial and then opens OutputActivity. false restarts at MainActivity
        // and finishes every activity in the task.
        binding.btnOk.setOnClickListener {
            dialog?.dismiss()
            if (output) {
                AdMobUtil.showInterstitial(this) {
                    val intent = Intent(this, OutputActivity::class.java)
                    intent.putExtra("output_back", false)
                    startActivity(intent)
                }

            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }
        }

        // Not cancelable, so OK is the only way out. The listener captures the var, so dialog is
        // set by the time it runs.
        dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "SaveActivity"
        log("onCreate")
        firebaseEvent("save_screen")
        binding = ActivitySaveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // savedSize is assigned one second after creation, on the main thread. The two log lines
        // below run before that.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)

            withContext(Dispatchers.Main) {
                savedSize = intent.getLongExtra("total_size_saved", 0)
            }

        }

        Log.e("intent", intent.getLongExtra("total_size_saved", 0).toString())
        Log.e("savedSize", savedSize.toString())
        AdMobUtil.showNativeAd(binding.flAdMobNative) { nativeAd = it }
        binding.progressBar.visibility = View.GONE
        setPath()

        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            onBackPressed()
        }
        binding.btnPath.setOnClickListener {
            log("btnPath.setOnClickListener")

            documentTreeResult.launch(null)
        }
        binding.btnReplace.setOnClickListener {
            log("btnReplace.setOnClickListener")

            // From R on, overwriting another app's media needs the user's consent first. Below R,
            // replace() writes directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                replaceRRequest()
            else
                replace()
        }
        binding.btnSave.setOnClickListener {
            log("btnSave.setOnClickListener")
            if (selectedFolder == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    saveQ()
                else
                    save()
            } else {
                saveDocument()
            }

        }




        // No package is given here, so the user chooses the target app.
        binding.btnShare.setOnClickListener {

            log("btnShare.setOnClickListener")


            val filesArray: ArrayList<Uri> = ArrayList()
            for (cacheCompressFile in cacheCompressFiles) {
                filesArray.add(
                    FileProvider.getUriForFile(
                        this@SaveActivity,
                        "com.dorneza.hasib.photocompressorandresizer.fileprovider",
                        File(cacheCompressFile.path)
                    )
                )
            }
            AppMethods.shareMediaFiles(this, mediaType, filesArray)

        }
        binding.btnWhatsapp.setOnClickListener {
            share(arrayOf("com.whatsapp", "com.whatsapp.w4b"))
        }
        binding.btnFacebook.setOnClickListener {
            share(arrayOf("com.facebook.katana", "com.facebook.lite"))
        }
        binding.btnMessenger.setOnClickListener {
            share(arrayOf("com.facebook.orca", "com.facebook.mlite"))
        }
        binding.btnInstagram.setOnClickListener {
            share(arrayOf("com.instagram.android"))
        }
        binding.btnTwitter.setOnClickListener {
            share(arrayOf("com.twitter.android"))
        }
    }

    override fun onDestroy() {
        log("onDestroy")

        // Released before super.onDestroy() so the ad's resources don't outlive the activity.
        nativeAd?.destroy()

        super.onDestroy()
    }
}
