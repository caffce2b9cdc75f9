// Stand-in for dhaval2404's ImagePicker (unserved): camera only; its screen asks the host's camera for a photo and hands back a file Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object ImagePicker {
    const val REQUEST_CODE = 2404

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    /** The photo file of a result, or null when there is none. */
    @JvmStatic
    fun getFile(data: Intent?): File? = data?.data?.path?.let { File(it) }

    class Builder(private val activity: Activity) {
        fun cameraOnly(): Builder = this

        fun start() = start(REQUEST_CODE)

        fun start(requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), requestCode)
        }
    }
}

/** Asks the camera to write a photo into a cache file, then returns that file's Uri as the result data. */
class ImagePickerActivity : Activity() {
    private lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        file = File(savedInstanceState?.getString("file") ?: File(File(externalCacheDir ?: cacheDir, "camera"),
            "IMG_${System.currentTimeMillis()}.jpg").path)
        if (savedInstanceState != null) return
        file.parentFile?.mkdirs()
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("file", file.path)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && file.length() > 0) setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        else setResult(RESULT_CANCELED)
        finish()
    }
}
