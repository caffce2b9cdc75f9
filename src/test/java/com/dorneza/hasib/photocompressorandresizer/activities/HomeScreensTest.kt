/*
 * Drives the welcome, subscription, permission, home, settings and tutorial screens in Robolectric
 * by clicking views and menu items, then reading the intent each screen starts. next pops one
 * started intent per call, so a later call sees only what came after. Several tests put static
 * state into BaseActivity.inAppSubs, SubsActivity.callback or the paid flag of InAppManager, and
 * set it back at the end so later tests start from the defaults. grantMedia grants only the camera
 * permissions.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.ReminderTest
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** First run, subscription offer, home, settings and tutorial video, driven as a user would. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * This is read on each use because Robolectric builds a fresh application for every test.
     */
    private val app: ApplicationGlobal get() = RuntimeEnvironment.getApplication() as ApplicationGlobal

    private fun grantMedia() = shadowOf(app).grantPermissions(*Constants.Permissions.PERMISSIONS_CAMERA)

    /**
     * Returns null once every started intent has been taken.
     */
    private fun next(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Runs whatever the main looper already holds, so work queued while the application started is
     * done before a test begins.
     */
    @Before
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstRunGoesFromWelcomeThroughPermissionToHome() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<android.view.View>(R.id.btn_start)!!.performClick()
        // The start button records that the first run is over. A value of true here would mean the
        // flag was never written, since true is the default read.
        assertFalse(app.sharedPrefManager.getBoolean("is_first_install", true))
        // Remote config offers the subscription first; leaving it opens the permission screen
        val toSubs = next(welcome)!!
        assertEquals(SubsActivity::class.java.name, toSubs.component?.className)
        val subs = Robolectric.buildActivity(SubsActivity::class.java, toSubs).setup().get()
        // The close action lives in the toolbar's menu, so it is fired through the menu rather
        // than by a view click.
        subs.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar)!!.menu
            .performIdentifierAction(R.id.subs_close, 0)
        assertTrue(subs.isFinishing)
        // Read through welcome, the next intent is the permission screen that follows the closed
        // offer.
        val toPermission = next(welcome)!!
        assertEquals(PermissionActivity::class.java.name, toPermission.component?.className)

        val permission = Robolectric.buildActivity(PermissionActivity::class.java, toPermission).setup().get()
        permission.findViewById<android.view.View>(R.id.btn_allow)!!.performClick()
        // Not granted yet: the system prompt is asked for and home is not opened
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(permission)?.action)
        assertNull(next(permission))
        // Once the permission is granted, the same button skips the prompt and opens home.
        grantMedia()
        permission.findViewById<android.view.View>(R.id.btn_allow)!!.performClick()
        assertEquals(MainActivity::class.java.name, next(permission)?.component?.className)
    }

    @Test
    fun subscribeAnswersUnpaidAndStays() {
        var left = false
        // The callback sets left to true if it runs. An unpaid subscribe must not run it.
        SubsActivity.callback = { left = true }
        // The screen reads this static slot. The slot outlives the test, so it is set back to null
        // at the end.
        BaseActivity.inAppSubs = com.mankirat.approck.lib.InAppManager(app, com.mankirat.approck.lib.InAppManager.SUBS)
        val subs = Robolectric.buildActivity(SubsActivity::class.java,
            Intent(app, SubsActivity::class.java).putExtra("from_splash", true)).setup().get()
        // The stand-in's plans are listed with the trial of the weekly one
        val plans = subs.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerPlans)!!
        assertEquals(3, plans.adapter!!.itemCount)
        assertEquals("0.00/Week after free 3-day trial",
            subs.findViewById<android.widget.TextView>(R.id.txtFreeTrail)!!.text.toString())
        subs.findViewById<android.view.View>(R.id.btnSubscribe)!!.performClick()
        // Runs what the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // An unpaid answer leaves the user without premium, keeps the screen open, leaves the
        // callback unused and starts nothing.
        assertFalse(subs.isPremium())
        assertFalse(subs.isFinishing)
        assertFalse(left)
        assertNull(next(subs))
        BaseActivity.inAppSubs = null
    }

    @Test
    fun homeRoutesToGallerySettingsCameraTutorialAndExitDialog() {
        grantMedia()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Images and videos open the same gallery and are told apart only by the media_type byte:
        // 1 for images, 2 for videos.
        home.binding.btnImages.performClick()
        val gallery = next(home)!!
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        assertEquals(1.toByte(), gallery.getByteExtra("media_type", 0))
        home.binding.btnVideos.performClick()
        assertEquals(2.toByte(), next(home)!!.getByteExtra("media_type", 0))

        home.binding.btnSettings.performClick()
        assertEquals(SettingActivity::class.java.name, next(home)!!.component?.className)

        // The camera answers request 2404 with a file; the photo goes on to the crop screen
        home.binding.btnCamera.performClick()
        // The camera is started for a result, so it sits in the for-result queue together with its
        // request code.
        val camera = shadowOf(home).nextStartedActivityForResult
        assertEquals(2404, camera.requestCode)
        // The result carries a file Uri. Home passes its path, /photos/p.jpg, to the crop screen
        // under "image".
        shadowOf(home).receiveResult(camera.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(java.io.File("/photos/p.jpg"))))
        // Runs the work the result posted before the crop intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val crop = next(home)!!
        assertEquals(CropActivity::class.java.name, crop.component?.className)
        assertEquals("/photos/p.jpg", crop.getStringExtra("image"))

        // The tutorial is opened from the drawer menu, and the FROM_SETTING extra tells it that it
        // came from there.
        home.binding.navigationView.menu.performIdentifierAction(R.id.nav_tutorial, 0)
        val tutorial = next(home)!!
        assertEquals(VideoActivity::class.java.name, tutorial.component?.className)
        assertTrue(tutorial.getBooleanExtra(MainActivity.FROM_SETTING, false))

        // Play reporting an update opens the prompt
        AutoUpdateAction(home).invoke(true)
        val update = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(update.isShowing)
        // The negative button dismisses the update prompt, so the exit dialog is the latest dialog
        // checked next.
        update.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Back does not close home at once. It shows an exit dialog, and only that dialog's
        // positive button finishes the screen.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        val exit = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(exit.isShowing)
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun bigFilesDialogShowsTheStoreFiguresOnceAndOpensBigFiles() {
        grantMedia()
        // Media-store queries are answered by ReminderTest.Videos, so the big-files count comes
        // from that provider.
        Robolectric.setupContentProvider(ReminderTest.Videos::class.java, android.provider.MediaStore.AUTHORITY)
        // The flag asks for the dialog. Home clears it when it opens, so the dialog shows only
        // once.
        app.localData.dialogStatus = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(app.localData.dialogStatus)
        var dialog: android.app.Dialog? = null
        // The count comes from a query that finishes later. The loop idles the looper and sleeps
        // up to 100 times, about 5 s, until the dialog is showing.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            if (dialog?.isShowing == true) break
            Thread.sleep(50)
        }
        assertEquals("2 large files", dialog!!.findViewById<android.widget.TextView>(R.id.tv_file_count)!!.text.toString())
        dialog.findViewById<android.view.View>(R.id.btn_compress)!!.performClick()
        val bigFiles = next(home)!!
        assertEquals(BigFilesActivity::class.java.name, bigFiles.component?.className)
        // The compress button opens the big-files screen for videos, with media_type 2.
        assertEquals(2.toByte(), bigFiles.getByteExtra("media_type", 0))
    }

    @Test
    fun premiumHidesTheOffersAndAds() {
        grantMedia()
        // The paid flag is static, so the finally block clears it and the manager even when an
        // assertion fails.
        com.mankirat.approck.lib.InAppManager.setPaidForTest(true)
        try {
            BaseActivity.inAppSubs = com.mankirat.approck.lib.InAppManager(app, com.mankirat.approck.lib.InAppManager.SUBS)
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // With a paid manager, home hides both the premium button and the drawer's premium
            // entry.
            assertEquals(android.view.View.GONE, home.binding.btnPremium.visibility)
            assertFalse(home.binding.navigationView.menu.findItem(R.id.nav_premium).isVisible)
        } finally {
            com.mankirat.approck.lib.InAppManager.setPaidForTest(false)
            BaseActivity.inAppSubs = null
        }
    }

    @Test
    fun settingsKeepTheChosenLevels() {
        val first = Robolectric.buildActivity(SettingActivity::class.java).setup()
        first.get().findViewById<android.widget.RadioButton>(R.id.rb_low_image)!!.isChecked = true
        first.get().findViewById<android.widget.RadioButton>(R.id.rb_high_video)!!.isChecked = true
        // Back saves the chosen levels: low image is stored as 75 and high video as 20. The 50 is
        // only the default read when nothing was saved.
        first.get().onBackPressed()
        assertEquals(75, app.sharedPrefManager.getInt("image_compress_level", 50))
        assertEquals(20, app.sharedPrefManager.getInt("video_compress_level", 50))

        // A second screen reads the saved levels back and checks the same buttons.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(again.findViewById<android.widget.RadioButton>(R.id.rb_low_image)!!.isChecked)
        assertTrue(again.findViewById<android.widget.RadioButton>(R.id.rb_high_video)!!.isChecked)
    }

    @Test
    fun internetDialogsShowOverTheScreenThatAsks() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        var ok = false
        // showInternetDialog is an extension declared inside CommonMethods, so it is called within
        // that object's scope.
        with(CommonMethods) { settings.showInternetDialog { ok = true } }
        // The dialog is kept in CommonMethods.alertDialog, which is how the test reaches it.
        val dialog = CommonMethods.alertDialog!!
        assertTrue(dialog.isShowing)
        // OK runs the callback and dismisses the dialog.
        dialog.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        assertTrue(ok)
        assertFalse(dialog.isShowing)
        with(CommonMethods) { assertTrue(settings.createAnyDialog().apply { show() }.isShowing) }
    }

    @Test
    fun tutorialFromSettingsJustCloses() {
        val video = Robolectric.buildActivity(VideoActivity::class.java,
            Intent(app, VideoActivity::class.java).putExtra(VideoActivity.FROM_SETTING, true)).setup().get()
        // With FROM_SETTING set, close only finishes the video screen and starts nothing.
        video.findViewById<android.view.View>(R.id.iv_close)!!.performClick()
        assertTrue(video.isFinishing)
        assertNull(next(video))
    }
}
