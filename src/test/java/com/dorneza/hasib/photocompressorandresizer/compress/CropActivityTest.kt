/*
 * Tests the crop screen. A camera photo taken through ImagePicker is cropped to chosen corners and
 * passed to the options screen; an existing picture of the same name is left untouched; and a very
 * large photo is shown halved and turned. A shadow replaces MediaScannerConnection.scanFile, so a
 * scanned file joins MediaHost's store at once. The loader test checks that the shared loader
 * dialog attaches to the newest screen.
 */
package com.dorneza.hasib.photocompressorandresizer.compress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.activities.CompressOptionActivity
import com.dorneza.hasib.photocompressorandresizer.activities.CropActivity
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.File
import me.pqpo.smartcropperlib.view.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CropActivityTest.ScanIntoMediaHost::class])
class CropActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    /** The phone's media scanner: the scanned file joins the store and the callback gets its content Uri. */
    @Implements(MediaScannerConnection::class)
    class ScanIntoMediaHost {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                paths.forEach { callback?.onScanCompleted(it, MediaHost.uriFor(File(it))) }
            }
        }
    }

    @Test fun cameraPhotoIsCroppedToTheChosenCornersAndHandedToTheOptions() {
        MediaHost.serve(tmp.newFolder("media"))
        grantMediaAccess()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The picker is asked for the camera only, so its screen starts the capture intent
        // straight away.
        ImagePicker.with(home).cameraOnly().start()
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(ImagePicker.REQUEST_CODE, pick.requestCode)

        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get()
        val camera = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = writeImage(tmp.newFile("camera.jpg"), 400, 300)
        // Writing the photo to the EXTRA_OUTPUT Uri does the camera's work before the OK result is
        // sent back.
        ApplicationGlobal.instance.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!
            .use { it.write(photo.readBytes()) }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null)
        // The picker's result Uri holds the path of the taken photo, which the crop screen
        // receives under "image".
        val path = shadowOf(picker).resultIntent.data!!.path!!
        // Intents queued by the picker are dropped, so the crop screen's wait sees only what it
        // starts.
        shadowOf(ApplicationGlobal.instance).clearNextStartedActivities()

        val crop = Robolectric.buildActivity(CropActivity::class.java,
            Intent(home, CropActivity::class.java).putExtra("image", path)).setup().get()
        // The progress bar hides once the photo has loaded into the crop view.
        waitUntil { crop.findViewById<View>(R.id.progress_bar)!!.visibility == View.GONE }
        // the photo is shown turned a quarter, 300 wide and 400 high
        crop.findViewById<CropImageView>(R.id.iv_crop)!!.setCropPoints(arrayOf(Point(30, 40), Point(230, 40), Point(230, 340), Point(30, 340)))
        crop.findViewById<View>(R.id.btn_crop)!!.performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(crop).nextStartedActivity; next != null }

        assertEquals(CompressOptionActivity::class.java.name, next!!.component!!.className)
        val cropped = File(ApplicationGlobal.instance.dataList.single().path)
        // Corners 30 to 230 by 40 to 340 cut 200 × 300 from the 300 × 400 view. The cropped file
        // is a PNG passed on through dataList.
        assertEquals(200 to 300, bounds(cropped))
        assertEquals("\u0089PNG", head(cropped, 4))
    }

    @Test fun loaderShowsOnTheNextScreenAfterTheFirstCloses() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // The loader is bound to the first screen, which is then destroyed.
        CommonMethods.loadingDialog(first.get())
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Binding again to the second screen moves the loader there.
        CommonMethods.loadingDialog(second)
        CommonMethods.showLoader()
        val loader = CommonMethods.alertDialogLoader!!
        assertTrue(loader.isShowing)
        // the loader's window is the open screen's, not the closed one's
        var owner = loader.context
        // A dialog's context may be a wrapper, so the loop unwraps base contexts until it reaches
        // an Activity.
        while (owner is android.content.ContextWrapper && owner !is Activity) owner = owner.baseContext
        assertSame(second, owner)
        CommonMethods.dismissLoader()
    }

    private fun openCrop(photo: File): CropActivity {
        val crop = Robolectric.buildActivity(CropActivity::class.java,
            Intent(ApplicationGlobal.instance, CropActivity::class.java).putExtra("image", photo.path)).setup().get()
        waitUntil { crop.findViewById<View>(R.id.progress_bar)!!.visibility == View.GONE }
        return crop
    }

    @Test fun aCropKeepsThePictureOfTheSameName() {
        MediaHost.serve(tmp.newFolder("media"))
        grantMediaAccess()
        // A picture named photo.jpg already sits in the public Pictures folder. Cropping a
        // different photo.jpg must leave its bytes as they were.
        val picture = writeImage(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.jpg"), 200, 100)
        val before = picture.readBytes()
        val crop = openCrop(writeImage(File(tmp.newFolder("camera"), "photo.jpg"), 400, 300))
        // Cropping without moving the corners keeps the whole photo, turned to 300 × 400.
        crop.findViewById<View>(R.id.btn_crop)!!.performClick()
        waitUntil { shadowOf(crop).nextStartedActivity != null }
        assertTrue(picture.readBytes().contentEquals(before))
        assertEquals(300 to 400, bounds(File(ApplicationGlobal.instance.dataList.single().path)))
    }

    @Test fun aPhotoTooLargeToShowIsHalvedWhenTurnedToo() {
        MediaHost.serve(tmp.newFolder("media"))
        grantMediaAccess()
        val photo = tmp.newFile("large.jpg").apply { outputStream().use { Bitmap.createBitmap(7400, 3700, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val crop = openCrop(photo)
        val view = crop.findViewById<CropImageView>(R.id.iv_crop)!!
        fun shown() = (view.drawable as BitmapDrawable).bitmap.let { it.width to it.height }
        // 7400 × 3700 is halved to 3700 × 1850 and shown turned a quarter, 1850 wide and 3700
        // high.
        assertEquals(1850 to 3700, shown())
        crop.findViewById<View>(R.id.btn_rotate)!!.performClick()
        // The test waits until the shown size changes, then checks that the picture is still
        // halved and turned back to 3700 × 1850.
        waitUntil { shown() != 1850 to 3700 }
        assertEquals(3700 to 1850, shown())
    }
}
