/*
 * Drives the main gallery screen over three PNG files of different sizes in two folders, all
 * served through MediaHost. The open helper serves the files, grants permissions and waits for all
 * three items. The sort helper fires popup menu items, and the tap helper clicks a grid row. The
 * tests cover the folder spinner, sorting, full-screen view, selection and where Next leads, and
 * the limit dialog that raises maxSelection by one. They also cover check-all and sort used before
 * the folders have loaded. maxSelection is static, so a value set in one test stays set until
 * something changes it again.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The second writePng argument sets the file sizes, giving a < b < c, which the smallest-first
     * sort relies on.
     */
    private fun open(): GalleryActivity {
        val root = tmp.newFolder("storage")
        writePng(File(root, "DCIM/Camera/b.png"), 40)
        writePng(File(root, "DCIM/Camera/a.png"), 8)
        writePng(File(root, "Pictures/c.png"), 90)
        MediaHost.serve(root)
        grantMediaPermissions()
        val intent = Intent(ApplicationGlobal.instance, GalleryActivity::class.java).putExtra("media_type", 1.toByte())
        val a = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // Both conditions are needed: the Next button must be visible and all three images must be
        // in the adapter.
        waitFor { a.binding.btnNext.visibility == View.VISIBLE && a.galleryAdapter.itemCount == 3 }
        return a
    }

    private fun GalleryActivity.sort(id: Int) {
        // The popup menu sits behind a private lazy delegate; reading it by reflection and taking
        // its value builds the menu if needed, so sort items can fire without showing the popup.
        val menu = javaClass.getDeclaredField("popupMenu\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>
        (menu.value as PopupMenu).menu.performIdentifierAction(id, 0)
        waitFor { true }
    }

    private fun GalleryActivity.tap(position: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(position) as GalleryAdapter.MyViewHolder).itemView.performClick()
        waitFor { true }
    }

    @Test
    fun foldersSortsSelectionAndNext() {
        val a = open()
        val folders = (0 until a.binding.spinner.adapter.count).map { (a.binding.spinner.adapter.getItem(it) as FolderPojo).bucketName }
        // "All media" comes first, followed by one entry per folder.
        assertEquals(listOf("All media", "Camera", "Pictures"), folders)

        a.sort(R.id.smallest)
        assertEquals(listOf("a.png", "b.png", "c.png"), a.galleryAdapter.list.map { it.name })
        a.sort(R.id.sort_by_z_a)
        // Sorting Z to A by name reverses the order, putting c.png at position 0.
        assertEquals(listOf("c.png", "b.png", "a.png"), a.galleryAdapter.list.map { it.name })

        // Full screen hands the file's media-store Uri to another app.
        (a.binding.recyclerView.findViewHolderForAdapterPosition(0) as GalleryAdapter.MyViewHolder).binding.btnFullScreen.performClick()
        // The full-screen button on row 0, which is c.png after the sort, starts ACTION_VIEW with
        // that file's Uri.
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(MediaHost.uriFor(File(tmp.root, "storage/Pictures/c.png")), view.data)

        a.tap(0)
        assertTrue(a.binding.tvTotal.text.toString(), a.binding.tvTotal.text.startsWith("1 selected"))
        a.binding.btnNext.performClick()
        val one = shadowOf(a).nextStartedActivity
        assertEquals(CompressOptionActivity::class.java.name, one.component!!.className)
        assertEquals(true, one.getBooleanExtra("bulk_single_edit", false))
        // One selected file goes straight to CompressOptionActivity as a single edit.
        assertEquals(listOf("c.png"), ApplicationGlobal.instance.dataList.map { it.name })

        a.tap(1)
        a.binding.btnNext.performClick()
        // With two files selected, Next opens the option dialog instead; the list keeps them in
        // the order they were tapped, c then b.
        assertEquals(ChooseOptionDialogActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(listOf("c.png", "b.png"), ApplicationGlobal.instance.dataList.map { it.name })

        a.binding.btnClear.performClick()
        assertTrue(a.binding.tvTotal.text.startsWith("0 selected"))
    }

    @Test
    fun limitOffersRewardAdThatRaisesIt() {
        val a = open()
        GalleryActivity.maxSelection = 1
        a.tap(0)
        // At a limit of 1 the second tap is refused, and the limit dialog is shown instead.
        a.tap(1)
        assertTrue(a.binding.tvTotal.text.startsWith("1 selected"))
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        // Confirming the dialog raises the limit by one, to 2, so the refused tap now succeeds.
        assertEquals(2, GalleryActivity.maxSelection)
        a.tap(1)
        assertTrue(a.binding.tvTotal.text.startsWith("2 selected"))

        // A file tapped on and off again leaves no count behind: check-all still stops at the limit.
        a.binding.btnClear.performClick()
        waitFor { a.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        a.tap(0)
        // Tapping row 0 twice selects it and then clears it again.
        a.tap(0)
        a.binding.cbCheckAll.isPressed = true
        a.binding.cbCheckAll.performClick()
        a.binding.cbCheckAll.isPressed = false
        waitFor { a.binding.tvTotal.text.startsWith("2 selected") }
        // The "All media" folder at index 0 holds every file, so exactly two selected there means
        // check-all stopped at the limit of 2.
        assertEquals(2, a.folderList[0].fileList.count { it.isSelected })
    }

    @Test
    fun checkAllAndSortBeforeTheFoldersLoad() {
        val root = tmp.newFolder("storage")
        writePng(File(root, "DCIM/Camera/a.png"), 8)
        MediaHost.serve(root)
        grantMediaPermissions()
        val intent = Intent(ApplicationGlobal.instance, GalleryActivity::class.java).putExtra("media_type", 1.toByte())
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent)
        // Only create() has run, so check-all and sort are used before any folder has loaded.
        val a = controller.create().get()
        a.binding.cbCheckAll.isPressed = true
        a.binding.cbCheckAll.performClick()
        // The early check-all is refused, and the box stays unticked.
        assertFalse(a.binding.cbCheckAll.isChecked)
        a.sort(R.id.smallest)
        // Finishing the lifecycle starts the load; afterwards nothing is selected, because the
        // early check-all left no selection behind.
        controller.start().resume().visible()
        waitFor { a.galleryAdapter.itemCount == 1 }
        assertTrue(a.binding.tvTotal.text.startsWith("0 selected"))
    }
}
