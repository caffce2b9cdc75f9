/*
 * Holds fixed ad unit ids and the permission sets the app asks for. The permission arrays are
 * chosen once, when Permissions is first used, from the running SDK level.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.Manifest
import android.os.Build

object Constants {

    object AdMob {
        const val APP_OPEN_ID = "YOUR_ADMOB_APP_OPEN_ID"
        const val INTERSTITIAL_ID_SPLASH = "YOUR_ADMOB_INTERSTITIAL_SPLASH_ID"
    }

    /**
     * Reading the device's images and videos: the media permissions from Android 13, external
     * storage before (writing too up to Android 9).
     */
    object Permissions {
        private val MEDIA: Array<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ->
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        /**
         * All three names point to the same array instance, so a change to an element through one
         * is seen through the others.
         */
        val PERMISSIONS_IMAGES: Array<String> = MEDIA
        val PERMISSIONS_CAMERA: Array<String> = MEDIA
        val PERMISSIONS_OUTPUT: Array<String> = MEDIA
    }
}
