/*
 * Shows a before-and-after list of compressed files and the total bytes saved, then passes the
 * same data on to SaveActivity. The file lists and media type are read lazily from the launching
 * intent. onCreate pairs the lists by index into adapter rows, sums the size differences and fills
 * the saved-size text. The serializable helper at the end reads intent extras across Android
 * versions.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.ResultAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityResultBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.mankirat.approck.lib.admob.AdMobUtil

class ResultActivity : BaseActivity() {

    private lateinit var binding: ActivityResultBinding
    /**
     * The !! makes first access throw if the extra is missing, and both lists are first touched in
     * onCreate.
     */
    private val cacheOriginalFiles: ArrayList<FileCompressPojo> by lazy {
        intent.serializable("cache_original_files")!!
    }
    private val cacheCompressFiles: ArrayList<FileCompressPojo> by lazy {
        intent.serializable("cache_compressed_files")!!
    }
    /**
     * Defaults to 1 when absent; 1 selects the image placeholder and any other value selects the
     * video one.
     */
    private val mediaType: Byte by lazy {
        intent.getByteExtra("media_type", 1)
    }
    private val placeholder: Drawable? by lazy {
        ContextCompat.getDrawable(
            this, if (mediaType == 1.toByte()) R.drawable.placeholder_image
            else R.drawable.placeholder_video
        )
    }
    private val resultAdapter by lazy {
        ResultAdapter(mediaType, placeholder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "ResultActivity"
        log("onCreate")
        firebaseEvent("result_screen")
        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The save-button lambda captures this var and reads it on click, so it sends the finished
        // total.
        var saved: Long = 0
        // Pairs each original file with its compressed version and sums the bytes saved
        val list = ArrayList<FileOriginalCompressPojo>()
        // cacheCompressFiles must have at least as many entries as cacheOriginalFiles, or indexing
        // throws.
        cacheOriginalFiles.forEachIndexed { index, _ ->
            list.add(FileOriginalCompressPojo(cacheOriginalFiles[index], cacheCompressFiles[index]))
            // Example: a 500000-byte original compressed to 200000 adds 300000. A file that grew
            // subtracts, so the total can be negative.
            saved += (cacheOriginalFiles[index].size - cacheCompressFiles[index].size)
        }
        // A zero or negative total shows the already-compressed text instead of a size.
        if (saved > 0) {
            binding.tvSaved.text = String.format(
                "%s %s", CommonMethods.getFileSize(
                    this,
                    (saved)
                ), getString(R.string.saved)
            )
        } else
            binding.tvSaved.text = getString(R.string.already_compressed)

        binding.rvFiles.adapter = resultAdapter
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            finish()

        }
        binding.btnSave.setOnClickListener {
            log("btnSave.setOnClickListener")
            // Starting SaveActivity is passed as a callback to AdMobUtil.screenOpenCount rather
            // than being run directly.
            AdMobUtil.screenOpenCount(this) {
                startActivity(Intent(this, SaveActivity::class.java).apply {
                    // On API 33 and above, a missing selected_files extra throws inside
                    // serializable.
                    putExtra("selected_files", intent.serializable<ArrayList<FilePojo>>("selected_files"))
                    putExtra("media_type", mediaType)
                    putExtra("cache_original_files", cacheOriginalFiles)
                    putExtra("cache_compressed_files", cacheCompressFiles)
                    putExtra("total_size_saved", saved)
                })
            }


        }
        // Rows are supplied after the adapter is attached, from the list built above.
        resultAdapter.setData(list)
    }
}

/**
 * On API 33 and above, the typed lookup is asserted non-null. Below that, a plain cast to the
 * non-null reified type is used, so on either branch a missing key throws instead of returning
 * null.
 */
inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializableExtra(key, T::class.java)!!
    } else {
        @Suppress("DEPRECATION")
        this.getSerializableExtra(key) as T
    }
}
