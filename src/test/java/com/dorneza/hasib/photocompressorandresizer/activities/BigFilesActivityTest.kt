/*
 * Opens the large-files screen over three video files of set sizes served through MediaHost and
 * checks which files it lists and in what order. It then checks check-all and untick, a single
 * pick handed to CompressOptionActivity, and the selection limit. The screen loads in the
 * background, so each step polls with waitFor for the progress bar, the total text or a laid-out
 * row.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.view.View
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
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
class BigFilesActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun listsVideosOf100MbOrMoreAndHandsThemOn() {
        val root = tmp.newFolder("storage")
        // The sizes bracket the cutoff: exactly 100 MiB (104857600 bytes) is listed, while one
        // byte less is left out.
        writeSized(File(root, "Movies/big.mp4"), 100L * 1024 * 1024)
        writeSized(File(root, "Movies/small.mp4"), 100L * 1024 * 1024 - 1)
        writeSized(File(root, "DCIM/bigger.mp4"), 150L * 1024 * 1024)
        MediaHost.serve(root)
        grantMediaPermissions()
        val intent = Intent(ApplicationGlobal.instance, BigFilesActivity::class.java).putExtra("media_type", 2.toByte())
        val a = Robolectric.buildActivity(BigFilesActivity::class.java, intent).setup().get()
        waitFor { a.binding.progressBar.visibility == View.GONE }
        assertEquals(View.GONE, a.binding.tvNoFiles.visibility)
        // The list runs largest first: 150 MiB before 100 MiB.
        assertEquals(listOf("bigger.mp4", "big.mp4"), a.galleryAdapter.list.map { it.name })

        // Select all, then untick: the selection is cleared again.
        a.binding.cbCheckAll.isPressed = true
        a.binding.cbCheckAll.performClick()
        // Check-all takes both listed files, and a second click on the box clears them again.
        waitFor { a.binding.tvTotal.text.startsWith("2 selected") }
        a.binding.cbCheckAll.performClick()
        assertTrue(a.binding.tvTotal.text.toString(), a.binding.tvTotal.text.startsWith("0 selected"))

        waitFor { a.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is big.mp4, so a single pick on it goes on as a single-file edit.
        a.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        a.binding.btnNext.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CompressOptionActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("bulk_single_edit", false))
        assertEquals(listOf("big.mp4"), ApplicationGlobal.instance.dataList.map { it.name })

        // A file tapped on and off again leaves no count behind: check-all still stops at the limit.
        a.binding.btnClear.performClick()
        BigFilesActivity.maxSelection = 1
        // Tapping the same row twice selects it and then clears it; check-all then selecting
        // exactly one file shows the untap took the file back out of the count.
        repeat(2) {
            waitFor { a.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
            a.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        a.binding.cbCheckAll.performClick()
        a.binding.cbCheckAll.isPressed = false
        waitFor { a.binding.tvTotal.text.startsWith("1 selected") }
        assertEquals(1, a.newList.count { it.isSelected })
    }
}
