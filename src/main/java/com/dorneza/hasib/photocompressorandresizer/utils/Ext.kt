/*
 * Top-level helpers shared by screens: a MediaStore query that turns rows into FilePojo lists, a
 * version-aware Serializable extra reader, bitmap fitting, slider label placement and dp-to-pixel
 * conversion. The ad helpers ask adType for the current provider on each call and forward to the
 * AdMob or AppLovin utility for it. A provider change in ApplicationGlobal therefore takes effect
 * on the next call. Each ad helper hands its receiver and callback to that utility unchanged.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.dorneza.hasib.photocompressorandresizer.AdProvider
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.ads_libs.AppLovinUtils
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityCompressOptionBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemCompressOptionBinding
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo
import com.google.android.gms.ads.AdSize
import com.google.android.material.slider.Slider
import com.mankirat.approck.lib.admob.AdMobUtil
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the MediaStore query on the IO dispatcher. A null cursor skips the loop, so the list comes
 * back empty.
 */
suspend fun getDownloadFiles(
    context: Context,
    mediaUri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): ArrayList<FilePojo> {
    // ContentResolver.query runs on the calling thread, so the work is moved to IO. The caller
    // suspends until the list is built.
    return withContext(Dispatchers.IO) {
        // The list is filled in cursor order. The sort order passed below is null, so the
        // provider's default order applies.
        val results = ArrayList<FilePojo>()
        // Bucket columns are requested only on R and later; older versions take the folder name
        // from the DATA path instead.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.DATE_MODIFIED,
                MediaStore.Downloads.SIZE,
                MediaStore.Downloads.MIME_TYPE,
                MediaStore.Downloads.DATA,
                MediaStore.Downloads.BUCKET_ID,
                MediaStore.Downloads.BUCKET_DISPLAY_NAME
            )
        } else {
            arrayOf(
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.DATE_MODIFIED,
                MediaStore.Downloads.SIZE,
                MediaStore.Downloads.MIME_TYPE,
                MediaStore.Downloads.DATA
            )
        }

        // use closes the cursor when the loop ends or throws.
        context.contentResolver.query(
            mediaUri,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow is called for every column on every row. A column missing
                // from the result throws IllegalArgumentException.
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID))
                var displayName: String? =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME))
                val dateModified =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATE_MODIFIED))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads.SIZE))
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.MIME_TYPE))
                val data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATA))
                val bucketId: Long
                val bucketName: String
                // This check must match the projection above, because getColumnIndexOrThrow throws
                // for a column that was not requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bucketId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads.BUCKET_ID))
                    bucketName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.BUCKET_DISPLAY_NAME))
                } else {
                    // Before R, bucketId is -1 for every row, so only bucketName, taken from the
                    // path, tells folders apart.
                    bucketId = -1
                    val oldPath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATA))
                    // For "/storage/emulated/0/Download/a.jpg" the name falls back to "a.jpg" and
                    // the bucket becomes "Download", the parent folder.
                    displayName = displayName ?: oldPath.substringAfterLast(File.separatorChar)
                    bucketName = oldPath.substringBeforeLast(File.separatorChar)
                        .substringAfterLast(File.separatorChar)
                }

                // Only entries with a positive size are logged and listed.
                if (size > 0) {
                    Log.i("getDownloadFiles: ", "$id")
                    Log.i("getDownloadFiles: ", "$size")
                    Log.i("getDownloadFiles: ", "$displayName")
                    // A missing data or name becomes an empty string. The folder path is data up
                    // to its last separator, for example "/storage/emulated/0/Download" for
                    // ".../Download/a.jpg". With no separator, substringBeforeLast returns the
                    // whole string.
                    results.add(FilePojo(id, data ?: "", displayName ?: "", size, dateModified, -1, bucketId,
                        data?.substringBeforeLast(File.separatorChar) ?: "", bucketName))
                }

            }
        }
        // The list is the lambda's result, so withContext hands it back to the caller once the IO
        // work finishes.
        results
    }
}


/**
 * TIRAMISU and later use the typed overload. Older versions cast the untyped extra to T without a
 * check.
 */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    // Because T is reified, T::class.java is known at the call site for the typed overload. On the
    // old path, the as T? cast is a real runtime check and throws ClassCastException for a value
    // of another type. A missing key gives null on both paths.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
        key,
        T::class.java
    )

    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as T?
}

/**
 * Fits the bitmap inside maxWidth x maxHeight and keeps its aspect ratio. A smaller source is
 * enlarged to fit. If either bound is zero or negative, the same instance is returned unscaled.
 */
fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxHeight > 0 && maxWidth > 0) {
        val width = this.width
        val height = this.height
        val ratioBitmap = width.toFloat() / height.toFloat()
        val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

        var finalWidth = maxWidth
        var finalHeight = maxHeight
        // The bound whose ratio is tighter decides the size. For 4000x3000 (1.333) into 1000x1000
        // (1.0), the width stays 1000 and the height becomes 1000 / 1.333 = 750.
        if (ratioMax > ratioBitmap) {
            // When the box is relatively wider than the bitmap, the height is the limit. For
            // example, 1000x3000 (0.333) into 1000x1000 gives width 1000 * 0.333 = 333 and height
            // 1000.
            finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
        } else {
            finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
        }
        // toInt drops the fraction, so 333.3 becomes 333. filter true asks for bilinear filtering
        // while scaling.
        return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
    } else {
        return this
    }
}


fun adType(): AdProvider {
    // The provider is read on every call rather than cached, so each helper sees the provider that
    // ApplicationGlobal holds at that moment.
    val app = ApplicationGlobal.instance
    return app.adProvider
}


fun FrameLayout.showBannerAds() {
    // Providers other than the two handled here show nothing.
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.loadBanner(this, AdSize.BANNER)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.loadBanner(this)
        }

        else -> {
            // do-nothing
        }

    }
}

/**
 * The four native ad helpers all make the same AdMob showNativeAd call. They differ only in which
 * named flag is passed to AppLovinUtils.showNativeAd.
 */
fun FrameLayout.showNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.showNativeAd(this)
        }

        else -> {
            // do-nothing
        }

    }
}

fun FrameLayout.showExitDialogNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN -> {
            // isExitDialogAd = true is the only difference from showNativeAd.
            AppLovinUtils.showNativeAd(this, isExitDialogAd = true)
        }

        else -> {
            // do-nothing
        }

    }
}

fun FrameLayout.showHomeNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN -> {
            // Same as showNativeAd except for the isHomeScreenAd flag on the AppLovin path.
            AppLovinUtils.showNativeAd(this, isHomeScreenAd = true)
        }

        else -> {
            // do-nothing
        }

    }
}

fun FrameLayout.showHomeNavNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN -> {
            // Only the AppLovin path differs, through isHomeNavNativeAd.
            AppLovinUtils.showNativeAd(this, isHomeNavNativeAd = true)
        }

        else -> {
            // do-nothing
        }

    }
}

/**
 * When the provider matches neither branch, callBack is never invoked.
 */
fun Activity.loadInterstitialSplash(callBack: (() -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            // The receiver Activity and callBack go unchanged to the provider's own splash
            // interstitial loader. callBack may be null.
            AdMobUtil.loadInterstitialSplash(this@loadInterstitialSplash, callBack)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.loadInterstitialSplash(this@loadInterstitialSplash, callBack)
        }

        else -> {
            // do-nothing
        }

    }

}

/**
 * When the provider matches neither branch, callback is never invoked.
 */
fun Activity.showInterstitial(callback: ((isAdShow: Boolean) -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            // The nullable callback is forwarded as is, and its isAdShow argument comes from the
            // provider utility.
            AdMobUtil.showInterstitial(this@showInterstitial, callback)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.showInterstitial(this@showInterstitial, callback)
        }

        else -> {
            // do-nothing
        }

    }

}

/**
 * Forwards to the provider's rewarded ad call; the AppLovin method is named showRewardedAds. For
 * an unhandled provider, callback is never invoked.
 */
fun Activity.showRewardAd(callback: ((isAdShow: Boolean) -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showRewardAd(this@showRewardAd, callback)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.showRewardedAds(this@showRewardAd, callback)
        }

        else -> {
            // do-nothing
        }

    }
}

/**
 * Forwards to the provider's screenOpenCount with the same callback. For any other provider
 * nothing runs and callback is never invoked.
 */
fun Activity.screenOpenCount(callback: ((isAdShow: Boolean) -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.screenOpenCount(this@screenOpenCount, callback)
        }

        AdProvider.APPLOVIN -> {
            AppLovinUtils.screenOpenCount(this@screenOpenCount, callback)
        }

        else -> {
            // do-nothing
        }
    }

}

/**
 * Moves the quality label over the slider thumb and sets the end labels' colours. Call it after
 * layout: before layout, the slider and label widths are 0, so the computed x is not over the
 * thumb.
 */
fun Activity.updateCustomViewPosition(
    slider: Slider,
    value: Float,
    binding: ItemCompressOptionBinding
) {
    // The thumb centre can only move over the width minus one thumb diameter. The value is mapped
    // linearly onto that span.
    val sliderRange = slider.width - 2 * slider.thumbRadius
    val customViewX = (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * sliderRange

    // Centres the label over the thumb. thumbRadius * 2 / 2 is integer math and equals
    // thumbRadius. For a width of 500, radius 10 and a value of 50 on 0..100, the offset is 240 +
    // left + 10 - labelWidth / 2.
    binding.txtTotalQuality.x =
        customViewX + slider.left + slider.thumbRadius * 2 / 2 - binding.txtTotalQuality.width / 2

    // These checks read slider.value, not the value argument. The label hides only at exactly 0 or
    // 100. At each end, only that end's text is set to black.
    if (slider.value == 0f) {
        binding.txtMinimumQuality.setTextColor(
            getColor(R.color.black)
        )
        binding.txtTotalQuality.visibility = View.GONE
    } else if (slider.value == 100f) {
        binding.txtMaxQuality.setTextColor(
            getColor(R.color.black)
        )
        binding.txtTotalQuality.visibility = View.GONE
    } else {
        binding.txtMinimumQuality.setTextColor(
            getColor(R.color.text_grey)
        )
        binding.txtMaxQuality.setTextColor(
            getColor(R.color.text_grey)
        )
        // Only this middle branch resets both end labels to grey, so moving off an end restores
        // them.
        binding.txtTotalQuality.visibility = View.VISIBLE
    }

}

/**
 * ActivityCompressOptionBinding and ItemCompressOptionBinding share no type here, so the logic is
 * copied. Edits to the position, colour or visibility rules must be made in both functions.
 */
fun Activity.updateCustomViewPositionNew(
    slider: Slider,
    value: Float,
    binding: ActivityCompressOptionBinding
) {
    // Same mapping as updateCustomViewPosition, applied to the compress option screen binding.
    val sliderRange = slider.width - 2 * slider.thumbRadius
    val customViewX = (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * sliderRange

    // slider.left is relative to the slider's parent, and x is relative to the label's parent. The
    // label therefore lines up with the thumb only when both views have the same parent.
    binding.txtTotalQuality.x =
        customViewX + slider.left + slider.thumbRadius * 2 / 2 - binding.txtTotalQuality.width / 2

    if (slider.value == 0f) {
        binding.txtMinimumQuality.setTextColor(
            getColor(R.color.black)
        )
        binding.txtTotalQuality.visibility = View.GONE
    } else if (slider.value == 100f) {
        binding.txtMaxQuality.setTextColor(
            getColor(R.color.black)
        )
        binding.txtTotalQuality.visibility = View.GONE
    } else {
        binding.txtMinimumQuality.setTextColor(
            getColor(R.color.text_grey)
        )
        binding.txtMaxQuality.setTextColor(
            getColor(R.color.text_grey)
        )
        binding.txtTotalQuality.visibility = View.VISIBLE
    }

}

/**
 * Multiplies by the system display density, so 10 on a density 2.0 screen gives 20.
 */
fun Int.toPx(): Float {
    // Uses the system Resources rather than a Context, so it works without a Context and reads the
    // system's default display metrics.
    return this * Resources.getSystem().displayMetrics.density
}
