/*
 * Sends broadcasts to AlarmReceiver under Robolectric and checks what it does. For the alarm
 * broadcast, it checks the notification the receiver posts and the dialogStatus flag it sets in
 * the app's local data. For the boot broadcast, it checks the repeating alarm the receiver
 * schedules. Videos is registered as the media-store provider and answers every query with the
 * same three rows, whatever the selection. The first test idles the main looper in up to 100
 * rounds of 50 ms until a notification appears. The permission-less test waits a fixed second and
 * expects nothing to be posted.
 */
package com.dorneza.hasib.photocompressorandresizer

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import com.dorneza.hasib.photocompressorandresizer.notificationmanager.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The device's videos as the media store lists them: 150 MiB, 120 MiB and 5 MiB. */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        // The selection and sort arguments are ignored, so any size filtering is left to the
        // receiver itself.
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(projection).apply {
                // IDs run from 1 to 3; shl 20 turns MiB into bytes, so 150 MiB becomes 157286400
                // bytes.
                listOf(150L, 120L, 5L).forEachIndexed { i, mib ->
                    addRow(projection!!.map { c ->
                        when (c) {
                            MediaStore.Video.Media._ID -> i + 1L
                            MediaStore.Video.Media.SIZE -> mib shl 20
                            MediaStore.Video.Media.DISPLAY_NAME -> "v$i.mp4"
                            MediaStore.Video.Media.DATA -> "/sdcard/Movies/v$i.mp4"
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME -> "Movies"
                            else -> 1L
                        }
                    })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun alarmCountsBigVideosAndPostsNotification() {
        // Without these two permissions the receiver posts nothing, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) break
            Thread.sleep(50)
        }
        val text = shadowOf(notifications.allNotifications.single()).contentText.toString()
        // Only the 150 MiB and 120 MiB videos count: 270 × 1048576 = 283115520 bytes, which reads
        // as 283 MB in decimal megabytes.
        assertTrue(text, text.startsWith("Found 2 large files. Occupying 283 MB/"))
        assertTrue(ApplicationGlobal.instance.localData.dialogStatus)
    }

    @Test
    fun alarmWithoutMediaPermissionPostsNothing() {
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        // A fixed wait instead of polling, since the expected result is that nothing ever appears.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        assertFalse(ApplicationGlobal.instance.localData.dialogStatus)
    }

    @Test
    fun bootReArmsTheReminderInTheFuture() {
        // The time is read before the broadcast, so the alarm must be scheduled strictly later
        // than this moment.
        val now = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertTrue(alarm.triggerAtTime > now)
        // The reminder repeats every half day, that is every 12 hours.
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.interval)
    }
}
