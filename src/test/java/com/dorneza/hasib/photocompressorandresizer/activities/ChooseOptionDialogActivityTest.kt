/*
 * Checks where the option dialog sends the user. With two files already in the global selection
 * list, the bulk and single buttons both open CompressOptionActivity, with the bulk_single_edit
 * flag false or true. The media_type byte is passed through, and the list keeps both files. A
 * shared image arriving as ACTION_SEND skips the buttons: it is loaded into the list alone and
 * handed on with the action "outer", and the dialog then finishes.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChooseOptionDialogActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun bulkAndSingleEditOpenCompressOptions() {
        grantMediaPermissions()
        // The global list is cleared first, so it holds only these two files whatever earlier
        // tests left in it.
        ApplicationGlobal.instance.dataList.apply {
            clear()
            add(FilePojo(1, "/a.mp4", "a.mp4", 10, 1, 0, 1, "", "Movies"))
            add(FilePojo(2, "/b.mp4", "b.mp4", 20, 2, 0, 1, "", "Movies"))
        }
        val intent = Intent(ApplicationGlobal.instance, ChooseOptionDialogActivity::class.java).putExtra("media_type", 2.toByte())
        val a = Robolectric.buildActivity(ChooseOptionDialogActivity::class.java, intent).setup().get()
        a.findViewById<android.view.View>(com.dorneza.hasib.photocompressorandresizer.R.id.btnBulkEdit)!!.performClick()
        val bulk = shadowOf(a).nextStartedActivity
        assertEquals(CompressOptionActivity::class.java.name, bulk.component!!.className)
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(false, bulk.getBooleanExtra("bulk_single_edit", true))
        assertEquals(2.toByte(), bulk.getByteExtra("media_type", 0))
        a.findViewById<android.view.View>(com.dorneza.hasib.photocompressorandresizer.R.id.btnSingleEdit)!!.performClick()
        assertEquals(true, shadowOf(a).nextStartedActivity.getBooleanExtra("bulk_single_edit", false))
        // Neither button changes the selection; both files are still there.
        assertEquals(2, ApplicationGlobal.instance.dataList.size)
        // A permission request that is broken off is answered with empty arrays.
        a.onRequestPermissionsResult(1, arrayOf(), IntArray(0))
    }

    @Test
    fun sharedFileGoesStraightToSingleEdit() {
        val root = tmp.newFolder("storage")
        val photo = File(root, "Pictures/shared.png").also { writePng(it, 30) }
        MediaHost.serve(root)
        grantMediaPermissions()
        val intent = Intent(Intent.ACTION_SEND).setClass(ApplicationGlobal.instance, ChooseOptionDialogActivity::class.java)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, MediaHost.uriFor(photo))
        val a = Robolectric.buildActivity(ChooseOptionDialogActivity::class.java, intent).setup().get()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CompressOptionActivity::class.java.name, next.component!!.className)
        assertEquals("outer", next.action)
        assertEquals(true, next.getBooleanExtra("bulk_single_edit", false))
        // A PNG share is passed on as media type 1, while the bulk test above passed 2 for its
        // video files.
        assertEquals(1.toByte(), next.getByteExtra("media_type", 0))
        assertEquals(listOf("shared.png"), ApplicationGlobal.instance.dataList.map { it.name })
        // Once the shared file is handed on, the dialog closes itself.
        assertTrue(a.isFinishing)
    }
}
