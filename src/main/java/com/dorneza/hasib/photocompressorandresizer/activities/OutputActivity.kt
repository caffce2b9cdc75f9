/*
 * Lists the images and videos that MediaStore files under a bucket named "Image Compressor", with
 * one tab for each media type. On every resume, getData clears both lists and fills them from
 * MediaStore on an IO coroutine, images first and then videos. Back on the main thread, it shows
 * the tab bar, hides the progress bar, selects tab 0 and either shows the images or the empty
 * view. After that, the tab listener swaps the adapter between the two shared lists, which are
 * written off the main thread and read on it. onStart sends the user to PermissionActivity and
 * finishes when the camera permission set is not granted.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.documentfile.provider.DocumentFile
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.OutputAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityOutputBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.showBannerAds
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutputActivity : BaseActivity() {

    private lateinit var binding: ActivityOutputBinding
    /**
     * Holds the folder tree resolved from the "folder_path2" preference, or null; getData uses it
     * only to decide whether to launch the second, follow-up coroutine.
     */
    private var documentFile: DocumentFile? = null

    private val outputAdapter = OutputAdapter()
    /**
     * Both lists are reused for the life of the activity: getData clears them, the IO coroutine
     * fills them, and the tab listener reads them.
     */
    private val imagesList = ArrayList<FilePojo>()
    private val videosList = ArrayList<FilePojo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "OutputActivity"
        log("onCreate")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_blue_gradient, resources.newTheme())
        window.setBackgroundDrawable(drawable)

        firebaseEvent("output_screen")

        binding = ActivityOutputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.flAdMobBanner.showBannerAds()

        // Stays hidden until getData's coroutine makes it visible, so tabs cannot be switched
        // before the lists are loaded.
        binding.tabLayout.visibility = View.GONE
        binding.recyclerView.adapter = outputAdapter

        // Runs before the listener is attached below, so this selection triggers no callback; it
        // leaves tab 1 selected, which means getData's later selection of tab 0 is a real change
        // that does fire onTabSelected.
        binding.tabLayout.getTabAt(1)?.select()

        binding.btnBack.setOnClickListener { log("btnBack.setOnClickListener")
            onBackPressed()
        }

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) { log("tabSelectedListener : onTabSelected")
            // Each selection first undoes any earlier empty state, then onListEmpty may hide the
            // list again if the chosen list has nothing in it.
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE

            // Tab 0 shows images, any other tab shows videos
            if (tab.position == 0) {
                if (imagesList.isNotEmpty()) {
                    // The byte 1 marks images and 2 marks videos, the same codes getFilesList uses
                    // to pick a MediaStore collection.
                    outputAdapter.setData(1.toByte(), ContextCompat.getDrawable(this@OutputActivity,R.drawable.placeholder_image), imagesList)
                } else {
                    onListEmpty()
                }
            } else {
                if (videosList.isNotEmpty()) {
                    outputAdapter.setData(2.toByte(), ContextCompat.getDrawable(this@OutputActivity,R.drawable.placeholder_video), videosList)
                } else {
                    onListEmpty()
                }
            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab) { log("tabSelectedListener : onTabUnselected") }

        override fun onTabReselected(tab: TabLayout.Tab) { log("tabSelectedListener : onTabReselected") }
    }

    fun onListEmpty() {
        binding.recyclerView.visibility = View.GONE
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The extra defaults to true, so a normal back press simply returns; a caller that passes
        // false gets a fresh MainActivity, and finishAffinity clears the rest of this task.
        if(intent.getBooleanExtra("output_back", true)) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this,MainActivity::class.java))
            finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so files saved while the activity was in the background appear
        // without a restart.
        getData()
    }

    private fun getData(){
        // Clearing first keeps repeated resumes from adding every file a second time.
        imagesList.clear(); videosList.clear()
        documentFile = getSelectedFolder()

        // This scope is not tied to the activity lifecycle, so the isDestroyed check below is what
        // keeps view updates from running after the activity is gone.
        val loading = CoroutineScope(Dispatchers.IO).launch {
            imagesList.addAll(getFilesList(1.toByte())); videosList.addAll(getFilesList(2.toByte()))
            withContext(Dispatchers.Main){
                if (!this@OutputActivity.isDestroyed) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    // Selecting tab 0 also fires the listener whenever another tab was selected,
                    // so the adapter or the empty view can be set twice here.
                    binding.tabLayout.getTabAt(0)?.select()
                    if (imagesList.isNotEmpty()) {
                        outputAdapter.setData(1.toByte(), ContextCompat.getDrawable(this@OutputActivity,R.drawable.placeholder_image), imagesList)
                    } else {
                        onListEmpty()
                    }
                }
            }
        }
        // When a saved folder tree resolves, a second coroutine waits on the loading job with
        // join, so its UI update always runs after the first one, and it sets the image list even
        // when that list is empty.
        if (documentFile != null) {
            CoroutineScope(Dispatchers.IO).launch {
                loading.join()
                withContext(Dispatchers.Main) {
                    if (!this@OutputActivity.isDestroyed) {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.tabLayout.getTabAt(0)?.select()
                        outputAdapter.setData(1.toByte(), ContextCompat.getDrawable(this@OutputActivity,R.drawable.placeholder_image), imagesList)
                    }
                }
            }
        }
    }

    /**
     * Returns null unless the saved string parses as a document tree URI whose root resolves to a
     * directory; an unset preference falls back to the default and also yields null.
     */
    private fun getSelectedFolder(): DocumentFile? {
        log("getSelectedFolder")
        val folderPath = sharedPrefManager.getString("folder_path2", "")
        if (folderPath.isNotEmpty()) {
            val uri = Uri.parse(folderPath)
            return if (DocumentsContract.isTreeUri(uri)) {
                val documents = DocumentFile.fromTreeUri(this, uri)
                if (documents == null || !documents.isDirectory) { null }
                else { documents }
            } else { null }
        }
        return null
    }

    /**
     * Any mediaType other than 1 queries the video collection; the Images.Media column constants
     * are used for both collections.
     */
    private suspend fun getFilesList(mediaType: Byte): ArrayList<FilePojo> {
        try {
            log("getVideosList")
            val filesList = ArrayList<FilePojo>()
            val mediaStoreUri = if (mediaType == 1.toByte()) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            // From Android Q on, bucket columns and DURATION are read from MediaStore; on earlier
            // versions the bucket is derived from the DATA file path instead.
            val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.DURATION,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            } else {
                arrayOf(MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.DATA)
            }

            contentResolver.query(mediaStoreUri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val id: Long = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))

                        var displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                        val dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                        var size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                        var duration: Int? = null
                        var bucketId: Long? = null
                        var bucketDisplayName: String? = null
                        var bucketPath: String? = null
                        var data: String? = null

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if(mediaType == 2.toByte()) {
                                // Duration is read only for videos, so images keep -1 in FilePojo.
                                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION))
                            }
                            bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                            bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))

                        } else {
                            data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) //Full path
                            val folder = File(data ?: "")
                            val parentFolder = folder.parentFile
                            // A missing name, or one without a dot, falls back to the file name
                            // from the path; for example "/sdcard/Image Compressor/a.jpg" gives
                            // the name "a.jpg" and the bucket "Image Compressor".
                            displayName = if (displayName == null || !displayName.contains(".")) { File(data ?: "").name } else { displayName }
                            bucketPath = parentFolder?.absolutePath
                            bucketDisplayName = parentFolder?.name

                            // Rows without a path are skipped; inside do-while, continue jumps to
                            // the moveToNext condition, so the loop still advances.
                            if (data == null) continue
                            // Before Q, the size comes from the file on disk rather than the SIZE
                            // column, so files that are missing or empty report 0 and are dropped
                            // below.
                            size = File(data).length()
                        }

                        // Keeps only files with a positive size whose bucket name matches after
                        // trimming and ignoring case, so " image compressor " also passes.
                        if (size > 0 && bucketDisplayName?.trim()?.equals("Image Compressor", ignoreCase = true) == true) {
                            filesList.add(
                                FilePojo(
                                    id,
                                    data ?: "",
                                    displayName,
                                    size,
                                    dateTaken,
                                    duration ?: -1,
                                    bucketId ?: -1,
                                    bucketPath ?: "",
                                    bucketDisplayName ?: "Phone Storage",
                                )
                            )
                        }
                    } while (cursor.moveToNext())
                }
            }
            // Newest files come first, ordered by the DATE_MODIFIED value stored as modifiedDate.
            filesList.sortByDescending { it.modifiedDate }

            return withContext(Dispatchers.IO) {
                return@withContext filesList
            }
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    override fun onStart() {
        super.onStart()
        // This check runs on every start, so a permission revoked while the app was in the
        // background redirects the user before getData runs in onResume.
        if(!permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }
}
