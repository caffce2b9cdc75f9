/*
 * Builds media and helpers for the compress tests: noisy bitmaps written as JPEG or another
 * format, animated GIFs, minimal MP4 containers, and the FilePojo the gallery would pass for a
 * file. It also reads image bounds and leading bytes. waitUntil pumps the main looper until a
 * condition holds. The tests call grantMediaAccess after MediaHost.serve, so FileProvider works
 * from the current folder rather than a cached earlier one.
 */
package com.dorneza.hasib.photocompressorandresizer.compress

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.core.content.FileProvider
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.dorneza.hasib.photocompressorandresizer.activities.grantMediaPermissions
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost
import java.io.DataOutputStream
import java.io.File
import java.util.Random
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** A picture with noise, so that its encoded size falls with the quality. */
fun picture(w: Int, h: Int, seed: Int = 1): Bitmap {
    val r = Random(seed.toLong())
    // Red is seeded noise, green rises across x and blue rises down y. For pixel index it, x = it
    // % w and y = it / w, so with w = 400 the pixel at x = 200 gets green 127.
    return Bitmap.createBitmap(IntArray(w * h) { Color.rgb(r.nextInt(256), (it % w) * 255 / w, (it / w) * 255 / h) }, w, h, Bitmap.Config.ARGB_8888)
}

fun writeImage(f: File, w: Int, h: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG) = f.apply {
    parentFile!!.mkdirs()
    outputStream().use { picture(w, h).compress(format, 95, it) }
}

fun writeGif(f: File, w: Int, h: Int, frames: Int) = f.apply {
    parentFile!!.mkdirs()
    outputStream().use { out ->
        val e = AnimatedGifEncoder()
        e.start(out)
        e.setDelay(100)
        // Each frame uses its index as the seed, so the frames differ.
        repeat(frames) { e.addFrame(picture(w, h, it)) }
        e.finish()
    }
}

/** An MP4 container: ftyp, moov (mvhd with the duration, tkhd with the picture size) and an mdat of [payload] bytes. */
fun writeMp4(f: File, w: Int, h: Int, ms: Int, payload: Int) = f.apply {
    parentFile!!.mkdirs()
    DataOutputStream(outputStream()).use { o ->
        o.writeInt(16); o.writeBytes("ftypisom"); o.writeInt(0x200)
        // moov holds mvhd and trak: 8 + 108 + 100 = 216 bytes.
        o.writeInt(8 + 108 + 100); o.writeBytes("moov")
        // mvhd is 8 + 12 + 4 + 4 + 80 = 108 bytes. A timescale of 1000 makes ms the duration in
        // milliseconds.
        o.writeInt(108); o.writeBytes("mvhd"); o.write(ByteArray(12)); o.writeInt(1000); o.writeInt(ms); o.write(ByteArray(80))
        o.writeInt(100); o.writeBytes("trak")
        // tkhd is 8 + 76 + 4 + 4 = 92 bytes, inside a trak of 8 + 92 = 100. Width and height are
        // 16.16 fixed point, hence the shift.
        o.writeInt(92); o.writeBytes("tkhd"); o.write(ByteArray(76)); o.writeInt(w shl 16); o.writeInt(h shl 16)
        o.writeInt(8 + payload); o.writeBytes("mdat"); o.write(ByteArray(payload) { it.toByte() })
    }
}

/** The gallery's record of a media-store file, as it hands files on through dataList. */
fun pojo(f: File): FilePojo {
    val id = ContentUris.parseId(MediaHost.uriFor(f))
    // lastModified is in milliseconds, so dividing by 1000 gives seconds.
    return FilePojo(id, f.path, f.name, f.length(), f.lastModified() / 1000, -1, -1, f.parent!!, f.parentFile!!.name)
}

fun grantMediaAccess() {
    grantMediaPermissions()
    // FileProvider keeps its roots in a static cache, which would still hold an earlier test's folders
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Runs the main looper until [done] holds, while background work finishes. */
fun waitUntil(done: () -> Boolean) {
    repeat(1000) {
        // Unlike waitFor, this runs only posts already due and does not move the looper clock.
        // 1000 rounds with a 10 ms sleep give background threads at least 10 s.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

fun bounds(f: File): Pair<Int, Int> =
    BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(f.path, this) }.let { it.outWidth to it.outHeight }

fun head(f: File, n: Int) = String(f.readBytes().copyOf(n), Charsets.ISO_8859_1)
