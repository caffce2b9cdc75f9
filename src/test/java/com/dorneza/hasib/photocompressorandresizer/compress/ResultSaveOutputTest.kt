/*
 * Robolectric tests that drive the result, save and output screens against a media store backed by
 * a temporary folder of real files. setUp serves a fresh folder as shared storage before each
 * test. pair() builds the intent the options screen hands on: an original image in DCIM, its
 * cached copy, and a WEBP compressed copy in the compressed cache folder. The tests check what the
 * screens show, where saved bytes land, the consent step before a replace, how failures are
 * reported, and which saved files the output screen lists.
 */
package com.dorneza.hasib.photocompressorandresizer.compress

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.OutputActivity
import com.dorneza.hasib.photocompressorandresizer.activities.ResultActivity
import com.dorneza.hasib.photocompressorandresizer.activities.SaveActivity
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.dorneza.hasib.photocompressorandresizer.run.DocumentHost
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods
import com.dorneza.hasib.photocompressorandresizer.utils.getDownloadFiles
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode makes Bitmap.compress write real WEBP bytes and lets MediaHost.describe
 * read real bounds, which the dimension checks below depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultSaveOutputTest {
    /**
     * Each test gets its own storage root, which JUnit deletes after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var media: File
    /**
     * The running Application, reached through the app's own static accessor.
     */
    private val app get() = ApplicationGlobal.instance

    @Before fun setUp() {
        // The folder stands for the phone's shared storage, so the paths below (DCIM,
        // Download/Image Compressor) are relative to it.
        media = tmp.newFolder("media")
        // Each serve call creates a new in-memory table and scans the folder, so rows from an
        // earlier test never reach this one.
        MediaHost.serve(media)
        grantMediaAccess()
    }

    /** One original in the store and its compressed copy in the cache, as the options screen hands them on. */
    private fun pair(): Intent {
        // The original sits under the served folder, so MediaHost.uriFor can later give it a
        // content URI and a row in the store.
        val original = writeImage(File(media, "DCIM/photo.jpg"), 400, 300)
        // The copy has the original's 400 x 300 size, while the compressed file below is 200 x
        // 150, so each column of a result row can be told apart.
        val copy = writeImage(File(AppMethods.getOriginalFolder(app), "img_1.jpg"), 400, 300)
        val compressed = File(AppMethods.getCompressedFolder(app), "img_1.webp")
        // The compressed file is a quality-30 lossy WEBP of a smaller picture, so its bytes differ
        // from the original's; the replace test needs that difference to prove an overwrite.
        compressed.outputStream().use { picture(200, 150).compress(android.graphics.Bitmap.CompressFormat.WEBP_LOSSY, 30, it) }
        // The pojos carry the sizes as 300, 400 and 150, 200, and the result screen shows them as
        // "400 x 300" and "200 x 150", as resultShowsEachPairAndTheTotalSaved checks.
        return Intent().putExtra("media_type", 1.toByte())
            .putExtra("selected_files", arrayListOf(pojo(original)))
            .putExtra("cache_original_files", arrayListOf(FileCompressPojo(copy.path, copy.name, copy.length(), 300, 400, -1)))
            .putExtra("cache_compressed_files", arrayListOf(FileCompressPojo(compressed.path, compressed.name, compressed.length(), 150, 200, -1)))
    }

    @Test fun resultShowsEachPairAndTheTotalSaved() {
        val activity = Robolectric.buildActivity(ResultActivity::class.java, pair().setClass(app, ResultActivity::class.java)).setup().get()
        // The saved amount depends on the encoded file sizes, so only the fixed suffix of the
        // label is checked.
        assertTrue(activity.findViewById<TextView>(R.id.tv_saved)!!.text.endsWith(activity.getString(R.string.saved)))
        val rows = activity.findViewById<RecyclerView>(R.id.rv_files)!!
        // A RecyclerView creates its row views only during layout, so without measure and layout
        // childCount would be 0.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.childCount)
        assertEquals("400 x 300", rows.getChildAt(0).findViewById<TextView>(R.id.tv_resolution)!!.text)
        assertEquals("200 x 150", rows.getChildAt(0).findViewById<TextView>(R.id.tv_compress_resolution)!!.text)

        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        // nextStartedActivity takes the recorded start off Robolectric's queue, so the Save button
        // must have started exactly the save screen.
        assertEquals(SaveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun saveWritesToDownloadImageCompressorAndShares() {
        val intent = pair().putExtra("total_size_saved", 2048L).setClass(app, SaveActivity::class.java)
        val compressed = File(AppMethods.getCompressedFolder(app), "img_1.webp")
        // The reference bytes are read before the activity starts, so later checks compare against
        // the cache file as it was handed on.
        val bytes = compressed.readBytes()
        val activity = Robolectric.buildActivity(SaveActivity::class.java, intent).setup().get()

        activity.binding.btnShare.performClick()
        // single() fails unless exactly one URI is shared for the one pair.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("com.dorneza.hasib.photocompressorandresizer.fileprovider", shared.authority)
        // Reading through the app's file provider must return the compressed cache file byte for
        // byte.
        assertTrue(app.contentResolver.openInputStream(shared)!!.use { it.readBytes() }.contentEquals(bytes))

        activity.binding.btnSave.performClick()
        // Saving finishes off the main thread, so the test waits for the success dialog before it
        // looks at the file.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // MediaHost.insert places a saved file at the served folder plus RELATIVE_PATH plus
        // DISPLAY_NAME, which gives this path.
        val saved = File(media, "Download/Image Compressor/img_1.webp")
        assertTrue(saved.readBytes().contentEquals(bytes))
        val wow = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_size_compressed)!!
        assertTrue(wow.text.startsWith("2"))
    }

    @Test fun replaceOverwritesTheOriginalOnceTheUserConsents() {
        val intent = pair().setClass(app, SaveActivity::class.java)
        val original = File(media, "DCIM/photo.jpg")
        val bytes = File(AppMethods.getCompressedFolder(app), "img_1.webp").readBytes()
        val activity = Robolectric.buildActivity(SaveActivity::class.java, intent).setup().get()
        activity.binding.btnReplace.performClick()
        assertTrue(original.readBytes().size != bytes.size)
        // Replace first asks the store for write consent (MediaHost.call answers with a
        // PendingIntent); answering RESULT_OK under the request code of the last intent-sender
        // request lets the copy go ahead.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(original.readBytes().contentEquals(bytes))
        // MediaHost.update refreshes only size and date from disk, so width, height and MIME type
        // here must be values the app itself writes into the row after the copy.
        app.contentResolver.query(MediaHost.uriFor(original), arrayOf("width", "height", "mime_type"), null, null, null)!!.use {
            it.moveToFirst()
            // The indexes 0..2 follow the projection order, so the list reads width, height,
            // mime_type.
            assertEquals(listOf("200", "150", "image/webp"), (0..2).map(it::getString))
        }
    }

    @Test fun aCopyThatFailsPartWayIsReported() {
        val activity = Robolectric.buildActivity(SaveActivity::class.java, pair().setClass(app, SaveActivity::class.java)).setup().get()
        val compressed = File(AppMethods.getCompressedFolder(app), "img_1.webp")
        val uri = MediaHost.uriFor(File(media, "DCIM/photo.jpg"))
        // The stream throws on its first byte, so a copy fails after opening its target, as a full
        // disk would make it.
        val full = object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        // From now on, opening an output stream on the original's URI through the app's resolver
        // gives the failing stream; both copy helpers must report false and not throw.
        shadowOf(app.contentResolver).registerOutputStream(uri, full)
        assertEquals(false, AppMethods.copyFile(app, compressed, uri))
        assertEquals(false, AppMethods.copyFileReplace(app, compressed, uri))

        // Replace: the error instead of the success dialog, and the store keeps the original's size
        shadowOf(activity.contentResolver).registerOutputStream(uri, full)
        activity.binding.btnReplace.performClick()
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) }
        // No dialog at all means the success dialog never opened after the failed write.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The row keeps the original's 400 x 300, so the failed replace left the store as it was.
        app.contentResolver.query(uri, arrayOf("width", "height"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(listOf("400", "300"), (0..1).map(it::getString))
        }
        // Save after the system cleared the cache: the pending entry leaves the store again
        compressed.delete()
        // Clearing earlier toasts makes the wait below see the save's own error and not the one
        // left by the replace.
        ShadowToast.reset()
        activity.binding.btnSave.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) }
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The files collection "external" maps in MediaHost.where to every row, so the
        // display-name selection alone must find nothing.
        app.contentResolver.query(android.provider.MediaStore.Files.getContentUri("external"), null, "_display_name=?", arrayOf("img_1.webp"), null)!!.use {
            assertEquals(0, it.count)
        }
    }

    @Test fun outputListsTheSavedImagesAndVideos() {
        writeImage(File(media, "Download/Image Compressor/a.jpg"), 200, 150)
        writeMp4(File(media, "Download/Image Compressor/b.mp4"), 320, 240, 1000, 100)
        writeImage(File(media, "DCIM/other.jpg"), 200, 150)
        // Serving again is needed because setUp scanned an empty folder, and files written later
        // reach the table only through a scan, uriFor or insert.
        MediaHost.serve(media)
        val activity = Robolectric.buildActivity(OutputActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list fills in the background, so the test waits for the first item before it lays
        // the rows out.
        waitUntil { rows.adapter!!.itemCount > 0 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("a.jpg", rows.getChildAt(0).findViewById<TextView>(R.id.tv_name)!!.text)
        // Only a.jpg shows: the video belongs to the other tab, and DCIM/other.jpg lies outside
        // the save folder.
        assertEquals(1, rows.adapter!!.itemCount)
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        assertEquals(1, rows.adapter!!.itemCount)
        // the downloads collection lists the same saved files
        val downloads = runBlocking { getDownloadFiles(app, android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null) }
        assertEquals(listOf("a.jpg", "b.mp4"), downloads.map { it.name }.sorted())
    }

    @Test fun outputWithAChosenFolderShowsTheImagesTab() {
        writeImage(File(media, "Download/Image Compressor/a.jpg"), 200, 150)
        writeMp4(File(media, "Download/Image Compressor/b.mp4"), 320, 240, 1000, 100)
        MediaHost.serve(media)
        // The chosen folder is stored as a tree URI for an empty Pictures folder (treeUri creates
        // it), yet the images tab must still list the saved a.jpg.
        app.sharedPrefManager.putString("folder_path2", DocumentHost.treeUri(File(media, "Pictures")).toString())
        val activity = Robolectric.buildActivity(OutputActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { rows.adapter!!.itemCount > 0 }
        // The pause gives loads that start after the first row time to land, so the counts below
        // are final.
        Thread.sleep(200)
        waitUntil { true }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, rows.visibility)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("a.jpg", rows.getChildAt(0).findViewById<TextView>(R.id.tv_name)!!.text)
    }
}
