package com.dorneza.hasib.photocompressorandresizer.activities

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityCropBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.resize
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropActivity : BaseActivity() {
    private val photo: String by lazy { intent.getStringExtra("image") ?: "" }
    val binding: ActivityCropBinding by lazy {
        ActivityCropBinding.inflate(layoutInflater)
    }
    lateinit var pDialog:ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUI()
        setUpClickListener()

    }

    override fun onResume() {
        super.onResume()
    }



    /**
     * Starts at 90 to match the first display, so the first rotate press shows 180.
     */
    var rotate = 90F
    private fun setUpClickListener() {
        binding.run {
            ivCrop.setFullImgCrop()
            btnRotate.setOnClickListener {
                rotateImage()
            }
            btnCrop.setOnClickListener {
                // Without permissions the click does nothing.
                if (permissionManager.isPermissions(this@CropActivity,Constants.Permissions.PERMISSIONS_CAMERA))
                    cropImage()
            }
            btnCancel.setOnClickListener {
                job?.cancel()
                job = null
                job = CoroutineScope(Dispatchers.Main).launch {
                    if (CommonMethods.alertDialogLoader?.isShowing == true) {
                        CommonMethods.dismissLoader()
                    }
                    // Gives the loader 100 ms to close before going back.
                    delay(100)
                    withContext(Dispatchers.Main){
                        onBackPressed()
                    }
                }
            }
        }
    }

    var mediaType: Byte = 1
    private var cameraImageUri: Uri? = null

    private fun initUI() {

        // The "image" extra defaults to "" when absent, so a missing extra also ends here.
        if (photo.isEmpty()) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            CommonMethods.loadingDialog(this)
            // Stays disabled until the bitmap is shown at the end of the load.
            binding.btnCrop.isEnabled = false
            cameraImageUri = Uri.parse(photo)
            ApplicationGlobal.instance.cameraCacheImagePath = photo
            Log.i("onActivityResult: ", photo)
            CoroutineScope(Dispatchers.IO).launch {
                // substringAfterLast returns the whole string when the delimiter is absent.
                cacheOriginalName = photo.substringAfterLast("/")
                ext = photo.substringAfterLast(".")
                // The first display is turned 90 degrees, matching the starting value of rotate.
                val decodeFile = BitmapFactory.decodeFile(photo).rotate(90F).fitToShow()
                withContext(Dispatchers.Main){
                    binding.ivCrop.setImageToCrop(decodeFile)
                    binding.ivCrop.setFullImgCrop()
                    binding.progressBar.visibility = View.GONE
                    binding.btnCrop.isEnabled = true
                }
            }
            pDialog = ProgressDialog(this)
            pDialog.setTitle("Processing...")
            pDialog.setCancelable(false)
        }
    }

    private fun rotateImage() {
        job?.cancel()
        job = null
        job = CoroutineScope(Dispatchers.IO).launch {
            // Steps through 0, 90, 180, 270 and back to 0. Any other value is left unchanged.
            if (rotate == 0F) {
                rotate = 90f
            } else if (rotate == 90f) {
                rotate = 180f
            } else if (rotate == 180f) {
                rotate = 270f
            } else if (rotate == 270f) {
                rotate = 0f
            }
            // Decodes the original file again at the new absolute angle rather than turning the
            // current bitmap, so repeated presses add no resampling.
            val decodeFile = BitmapFactory.decodeFile(photo).rotate(rotate).fitToShow()
            binding.btnRotate.isClickable = true
            withContext(Dispatchers.Main){
                binding.ivCrop.setImageToCrop(decodeFile)
                binding.ivCrop.setFullImgCrop()
                binding.btnCancel.isEnabled = true
                binding.btnCrop.isEnabled = true
            }
        }

    }



    private var cacheOriginalName = ""
    private var ext = ""

    private fun cropImage() {
        pDialog.show()
        job?.cancel()
        job = null
        job = CoroutineScope(Dispatchers.IO).launch {
            val bitmap = binding.ivCrop.crop()
            var file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), cacheOriginalName)
            // A picture of that name already there is kept: the crop takes the first free "N_" name.
            var copy = 0
            while (!withContext(Dispatchers.IO){ file.createNewFile() })
                file = File(file.parentFile, "${++copy}_$cacheOriginalName")
            saveBitmapIntoInternal(bitmap, file)
            val arrayList = arrayListOf<FilePojo>()
            // The scan callback fills arrayList, replaces the shared dataList with it and only then
            // opens the options screen, which reads dataList.
            MediaScannerConnection.scanFile(
                this@CropActivity, arrayOf(file.absolutePath), null
            ) { path: String?, uri: Uri? ->

                Log.i("onScanCompleted", "data  $uri  $path ")
                val filePojo = getFiles(uri!!)
                Log.i("onScanCompleted: ", filePojo.toString())
                if (filePojo != null) {
                    arrayList.add(filePojo)
                }

                ApplicationGlobal.instance.dataList.clear()
                ApplicationGlobal.instance.dataList.addAll(arrayList)
                runOnUiThread { openCompressOption(arrayList) }
            }
        }
    }

    private fun openCompressOption(arrayList: ArrayList<FilePojo>) {
        binding.btnCrop.isClickable = true
        val intent = Intent(this@CropActivity, CompressOptionActivity::class.java)
        intent.putExtra("media_type", mediaType)
        intent.putExtra("selected_files", arrayList)
        intent.putExtra("bulk_single_edit", true)
        startActivity(intent)
        pDialog.dismiss()
        binding.btnCancel.isEnabled = true
        binding.btnRotate.isEnabled = true
        binding.btnCrop.isEnabled = true
    }

    private fun Bitmap.rotate(degree: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degree) }
        // With filtering on, quarter turns swap width and height.
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    /**
     * A bitmap too large to show is halved on both sides. The threshold is 100 * 1024 * 1024 =
     * 104,857,600 bytes. Halving both sides quarters the size: 8000x4000 ARGB_8888 is 128,000,000
     * bytes and becomes 4000x2000, or 32,000,000 bytes.
     */
    private fun Bitmap.fitToShow(): Bitmap =
        if (byteCount > 100*1024*1024) resize(width / 2, height / 2) else this


    private fun saveBitmapIntoInternal(
        bitmap: Bitmap,
        imageFile: File
    ) {
        val outputStream: OutputStream = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value of 100 has no effect. The bytes are always PNG
        // whatever extension cacheOriginalName carries.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
    }

    private fun getFilesList(projection: Array<out String>, pUri: Uri): FilePojo? {
        contentResolver.query(pUri, projection, null, null, null)?.run {
            moveToFirst()

            // getColumnIndexOrThrow throws if the column is absent from the projection, which is
            // why the Q+ projection adds the bucket columns.
            val id = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            val name = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            val dateModified = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
            val size = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
            val path = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))

            val duration: Int?
            val bucketId: Long?
            var bucketDisplayName: String?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                duration = if (mediaType.toInt() == 2) getInt(getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)) else null
                bucketId = getLong(getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                bucketDisplayName = getString(getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
            } else {
                duration = null
                bucketId = null
                bucketDisplayName = null
            }

            // On Android 10 and below, derive the display name, folder path and bucket name from the file path
            var displayName = name
            var finalPath: String? = null
            // On Q itself both branches run, and the path-derived bucket name replaces the one
            // read from the cursor.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // A name without a dot is replaced by the last path segment. For
                // "/storage/emulated/0/Pictures/a.png" this gives finalPath
                // "/storage/emulated/0/Pictures" and bucketDisplayName "Pictures".
                displayName = if (name != null && name.contains(".")) name else path?.substring(path.lastIndexOf("/") + 1)
                finalPath = path?.substring(0, path.lastIndexOf("/"))
                bucketDisplayName = finalPath?.substring(finalPath.lastIndexOf("/") + 1)
            }
            Log.i("getFilesList: ",id.toString())
            Log.i("getFilesList: ",displayName)
            Log.i("getFilesList: ",size.toString())
            Log.i("getFilesList: ",dateModified.toString())
            Log.i("getFilesList: ",path)
            // Missing values become -1 for duration and bucketId, "" for paths, and "Phone
            // Storage" for the bucket name.
            return FilePojo(
                id,
                path ?: "",
                displayName!!,
                size,
                dateModified,
                duration ?: -1,
                bucketId ?: -1,
                finalPath ?: "",
                bucketDisplayName ?: "Phone Storage"
            )
        }
        // Reached only when the query returns no cursor.
        return null
    }

    private fun getFiles(uri: Uri): FilePojo? {

        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA
            )
        } else {
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATA
            )
        }

        return getFilesList(projection, uri)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible. Without camera permissions it hands off to
        // PermissionActivity and closes this screen.
        if (permissionManager.isPermissions(this,Constants.Permissions.PERMISSIONS_CAMERA).not()){
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every CropActivity instance. Each
         * action cancels the running job before starting its own, so at most one rotate, crop or
         * cancel job runs at a time.
         */
        var job: Job? = null
    }

    override fun onDestroy() {
        job?.cancel()
        job = null
        super.onDestroy()
    }
}
