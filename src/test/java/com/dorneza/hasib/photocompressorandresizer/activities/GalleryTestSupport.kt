/*
 * Helpers for the gallery tests. They write real PNGs and sparse files of a chosen length, grant
 * the camera and image permissions, and pump the main looper until a condition holds or a time
 * limit runs out.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.graphics.Bitmap
import android.os.Looper
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** A real PNG of the given width and height at [f]. */
fun writePng(f: File, w: Int, h: Int = w) {
    f.parentFile!!.mkdirs()
    f.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A file of [bytes] length (sparse, so a 100 MB video costs no disk). */
fun writeSized(f: File, bytes: Long) {
    f.parentFile!!.mkdirs()
    // setLength only fixes the length and writes no bytes, so a bytes value of zero gives an empty
    // file.
    RandomAccessFile(f, "rw").use { it.setLength(bytes) }
}

fun grantMediaPermissions() {
    shadowOf(ApplicationGlobal.instance).grantPermissions(*(Constants.Permissions.PERMISSIONS_CAMERA + Constants.Permissions.PERMISSIONS_IMAGES))
}

/** Runs the main looper until [done] holds, while the screen's background query finishes. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        // Each round moves the looper clock on by 20 ms, so delayed posts come due. After 500
        // rounds, or 10 s of looper time, the test fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
