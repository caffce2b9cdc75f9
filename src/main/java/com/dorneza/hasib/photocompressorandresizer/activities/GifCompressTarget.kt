/*
 * Glide target that takes a decoded GIF, rebuilds it frame by frame at a chosen size and writes
 * the result to a cache file for the activity. Frames are read in order from Glide's decoder and
 * resized by the activity. Each frame and its delay go into the lists passed in, which the
 * activity then encodes into GIF bytes. On success the file is recorded and the next position is
 * compressed. On a load failure or any exception, the activity skips this position instead.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * nextDelay and bitmaps are caller-owned lists that this target appends to, one entry per frame,
 * in frame order.
 */
class GifCompressTarget(
    private val nextDelay: ArrayList<Int>,
    private val compressLevel: Int,
    private val originalRes: Boolean,
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val bitmaps: ArrayList<Bitmap>,
    private val activity: CompressOptionActivity,
    private val cacheCompressFile: File,
    private val cacheCompressPath: String,
    private val cacheCompressName: String,
    private val position: Int
) : SimpleTarget<GifDrawable>() {
    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?
    ) {

        try {
            // Reach Glide's internal GIF decoder through reflection to read the single frames
            val state = resource.constantState!!
            val frameLoaderField = state.javaClass.getDeclaredField("frameLoader")
            frameLoaderField.isAccessible = true
            val frameLoader = frameLoaderField[state]
            val gifDecoderField =
                frameLoader?.javaClass?.getDeclaredField("gifDecoder")
            gifDecoderField?.isAccessible = true
            val gifDecoder = gifDecoderField?.get(frameLoader) as StandardGifDecoder
            // The decoder must advance before each read, so nextDelay and nextFrame refer to the
            // frame just reached.
            for (i in 0 until gifDecoder.frameCount) {
                gifDecoder.advance()
                nextDelay.add(gifDecoder.nextDelay)
                val frame = gifDecoder.nextFrame!!
                val out = ByteArrayOutputStream()
                frame.compress(Bitmap.CompressFormat.JPEG, compressLevel, out)
                val width: Int
                val height: Int
                // With originalRes, every frame is resized to the same outputWidth by
                // outputHeight.
                if (originalRes) {
                    width = outputWidth
                    height = outputHeight
                } else {
                    // Otherwise compressLevel acts as a percentage of the frame size. For example,
                    // a 400x300 frame at level 50 becomes 200x150 after rounding.
                    val tempHeight = (frame.height / 100.0) * compressLevel
                    height = tempHeight.roundToInt()
                    val tempWidth = (frame.width / 100.0) * compressLevel
                    width = tempWidth.roundToInt()
                }
                val resizedBitmap = activity.getResizedBitmap(frame, width, height)
                bitmaps.add(resizedBitmap)
            }
            // The stream overwrites the cache file with the encoded GIF built from all collected
            // frames and delays.
            val outputStream = FileOutputStream(cacheCompressFile)
            outputStream.write(
                activity.generateGIF(
                    bitmaps,
                    nextDelay
                )
            )
            outputStream.close()
            // The record keeps outputHeight and outputWidth even when the frames were scaled by
            // percentage, and the size is read from the written file.
            activity.cacheCompressFiles.add(
                FileCompressPojo(
                    cacheCompressPath,
                    cacheCompressName,
                    cacheCompressFile.length(),
                    outputHeight,
                    outputWidth,
                    -1L
                )
            )
            // The next file starts only after this one is written. On an exception the catch below
            // drops this file and goes on with the next instead.
            activity.compressFile(position + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while reading, resizing or writing hands this position and its cache
            // file to the activity's skip path.
            activity.skipFile(position, cacheCompressFile)
        }
    }

    /**
     * If Glide cannot load the GIF, the same skip path is taken.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.skipFile(position, cacheCompressFile)
    }

}
