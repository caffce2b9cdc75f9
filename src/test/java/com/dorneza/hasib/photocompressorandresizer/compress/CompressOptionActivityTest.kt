/*
 * Tests the compress options screen from end to end. The screen is opened on real image, GIF and
 * MP4 files kept in a temporary media folder; rows are edited, Next is tapped, and the files
 * passed to the result screen are decoded and checked. open either fills ApplicationGlobal's
 * dataList as the gallery does or passes a share intent, then waits until Next shows. next taps
 * Next and waits for the result screen's intent. Both go through waitUntil because rows and
 * outputs appear only after background work has finished.
 */
package com.dorneza.hasib.photocompressorandresizer.compress

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.CompressOptionActivity
import com.dorneza.hasib.photocompressorandresizer.activities.ResultActivity
import com.dorneza.hasib.photocompressorandresizer.activities.serializable
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import com.dorneza.hasib.photocompressorandresizer.utils.serializable as extra
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressOptionActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var media: File

    @Before fun setUp() {
        media = tmp.newFolder("media")
        MediaHost.serve(media) // files written later join the store when a test names them
        grantMediaAccess()
    }

    /** Opens the options screen on [files] as the gallery does, or on a share when [share] is given. */
    private fun open(mediaType: Byte, files: List<File>, share: Intent? = null, pojos: List<FilePojo> = files.map(::pojo)): CompressOptionActivity {
        // dataList is shared application state, so it is cleared before each open.
        ApplicationGlobal.instance.dataList.clear()
        // The also block applies only to the built intent, so dataList is filled only when no
        // share is given. A share brings its files as Uris instead.
        val intent = share ?: Intent().putExtra("media_type", mediaType).putExtra("bulk_single_edit", true)
            .also { ApplicationGlobal.instance.dataList.addAll(pojos) }
        intent.setClass(ApplicationGlobal.instance, CompressOptionActivity::class.java)
        val activity = Robolectric.buildActivity(CompressOptionActivity::class.java, intent).setup().get()
        // open returns only once Next is visible and the screen is ready for input.
        waitUntil { activity.binding.btnNext.visibility == View.VISIBLE }
        return activity
    }

    /** Taps Next and returns the compressed files handed to the result screen. */
    private fun next(activity: CompressOptionActivity): List<File> {
        activity.binding.btnNext.performClick()
        var started: Intent? = null
        waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(ResultActivity::class.java.name, started!!.component!!.className)
        // The result screen receives the outputs as a serializable list under
        // cache_compressed_files. Only each path is kept.
        return started!!.serializable<ArrayList<FileCompressPojo>>("cache_compressed_files")!!.map { File(it.path) }
    }

    private fun tap(button: View) {
        // The button is marked as pressed before the click, so the click looks like a touch rather
        // than a change made from code.
        button.isPressed = true
        button.performClick()
    }

    @Test fun imageRowCompressesToTheChosenFormatAndCustomSize() {
        val original = writeImage(File(media, "DCIM/photo.jpg"), 400, 300)
        val activity = open(1, listOf(original))
        val row = activity.binding.llContainer.getChildAt(0)
        tap(row.findViewById<RadioButton>(R.id.rb_webp)!!)
        row.findViewById<RadioButton>(R.id.rb_custom_resolution)!!.performClick()
        row.findViewById<TextView>(R.id.et_width)!!.text = "200" // the aspect lock fills in the height
        // The aspect lock keeps the ratio: 400 × 300 at width 200 gives 200 × 300 / 400 = 150.
        assertEquals("150", row.findViewById<TextView>(R.id.et_height)!!.text.toString())

        val out = next(activity).single()
        assertTrue(out.name.endsWith(".webp"))
        // A WebP file is a RIFF container whose bytes 8 to 11 read WEBP.
        assertEquals("WEBP", head(out, 12).substring(8))
        assertEquals(200 to 150, bounds(out))
        // Resizing and re-encoding must leave a file smaller than the 400 × 300 JPEG.
        assertTrue(out.length() < original.length())
    }

    @Test fun missingExtraReadsAsNothing() {
        // The serializable helper returns null, not an error, when the extra is missing.
        assertNull(Intent().extra<ArrayList<FileCompressPojo>>("cache_compressed_files"))
    }

    @Test fun gifIsReencodedFrameByFrame() {
        // A three-frame GIF comes out as GIF89a, with all three frames and the same 120 × 100
        // size.
        val out = next(open(1, listOf(writeGif(File(media, "DCIM/anim.gif"), 120, 100, 3)))).single()
        assertEquals("GIF89a", head(out, 6))
        val header = GifHeaderParser().setData(out.readBytes()).parseHeader()
        assertEquals(3, header.numFrames)
        assertEquals(120 to 100, header.width to header.height)
    }

    @Test fun videoGoesThroughTheVideoCompressor() {
        val original = writeMp4(File(media, "Movies/clip.mp4"), 320, 240, 2000, 4000)
        val activity = open(2, listOf(original))
        // The row's height, 240, is read from the MP4's track header.
        assertEquals("240", activity.binding.llContainer.getChildAt(0).findViewById<TextView>(R.id.et_height)!!.text.toString())
        val out = next(activity).single()
        assertTrue(out.name.startsWith("vid_") && out.name.endsWith(".mp4"))
        // The output is named vid_*.mp4, and its bytes equal the original's.
        assertTrue(out.readBytes().contentEquals(original.readBytes()))
    }

    @Test fun sharedImagesTakeTheScreenWideFormat() {
        val files = listOf(writeImage(File(media, "a.jpg"), 300, 200), writeImage(File(media, "b.jpg"), 200, 300))
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { MediaHost.uriFor(it) }))
        val activity = open(1, files, share)
        assertEquals(2, activity.binding.llContainer.childCount)
        // With shared images, the screen shows one format choice for all rows, and PNG is tapped
        // there.
        assertEquals(View.VISIBLE, activity.binding.llFormat.visibility)
        tap(activity.binding.rbPng)

        val out = next(activity)
        // Both outputs keep their own sizes and their order, and each is a PNG.
        assertEquals(listOf(300 to 200, 200 to 300), out.map(::bounds))
        out.forEach { assertTrue(it.name.endsWith(".png") && head(it, 4) == "\u0089PNG") }
    }

    @Test fun rowsKeepToTheFilesTheyShow() {
        val broken = File(media, "DCIM/broken.jpg").apply { parentFile!!.mkdirs(); writeText("no picture") }
        val plain = writeImage(File(media, "DCIM/plain.jpg"), 200, 300)
        val last = writeImage(File(media, "DCIM/last.jpg"), 240, 160)
        // The broken file is text under a .jpg name. plain gets the display name "plain" through
        // copy.
        val activity = open(1, emptyList(), pojos = listOf(pojo(broken), pojo(plain).copy(name = "plain"), pojo(last)))
        val rows = (0 until activity.binding.llContainer.childCount).map { activity.binding.llContainer.getChildAt(it) }
        // Only decodable files get rows, and each row shows its own name and height, so the
        // undecodable entry does not shift the others.
        assertEquals(listOf("plain" to "300", "last.jpg" to "160"),
            rows.map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() to it.findViewById<TextView>(R.id.et_height)!!.text.toString() })
        // The outputs come out in row order.
        assertEquals(listOf(200 to 300, 240 to 160), next(activity).map(::bounds))
    }

    @Test fun aFileThatCannotBeReadIsDroppedAndTheOthersGoOn() {
        val notGif = writeImage(File(media, "DCIM/still.gif"), 120, 100) // JPEG bytes under a GIF name
        val files = listOf(notGif, writeImage(File(media, "DCIM/a.jpg"), 300, 200), writeImage(File(media, "DCIM/b.jpg"), 200, 300))
        val activity = open(1, files)
        // Index 2 is the cached copy of b.jpg. Deleting it makes that file fail when it is
        // compressed.
        File(activity.cacheOriginalFiles[2].path).delete() // its cached copy is gone by the time it is compressed
        // Only a.jpg comes out, and the failed rows are removed, leaving one.
        assertEquals(listOf(300 to 200), next(activity).map(::bounds))
        assertEquals(1, activity.binding.llContainer.childCount)
    }

    @Test fun aSharedGifIsReencodedAsAnImage() {
        val gif = writeGif(File(media, "DCIM/shared.gif"), 120, 100, 3)
        val share = Intent(Intent.ACTION_SEND).setType("image/gif").putExtra(Intent.EXTRA_STREAM, MediaHost.uriFor(gif))
        val out = next(open(1, listOf(gif), share)).single()
        // A shared GIF takes the image path: the output is named img_*, keeps its three frames,
        // and is re-encoded, so its bytes differ.
        assertTrue(out.name.startsWith("img_"))
        assertEquals(3, GifHeaderParser().setData(out.readBytes()).parseHeader().numFrames)
        assertTrue(!out.readBytes().contentEquals(gif.readBytes()))
    }
}
