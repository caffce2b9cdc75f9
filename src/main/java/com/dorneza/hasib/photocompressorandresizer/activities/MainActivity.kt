package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityMainBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogNotificationDetailsBinding
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.dcc.protect.EntryPoint

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Holds the URI path of the last picked image and stays empty until one is picked.
     */
    var photo: String =""
    private var exitDialog: AlertDialog? = null
    private var notificationDetailDialog: AlertDialog? = null
    private lateinit var notificationDetailDialogBinding: DialogNotificationDetailsBinding

    /**
     * These stay null until the matching NativeAd action stores a loaded ad.
     */
    var nativeAdHome: NativeAd? = null
    var nativeAdNav: NativeAd? = null
    var nativeAdExit: NativeAd? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// onCreate
    ////////////////////////////////////////////////////////////////////////////////////////////////

external override fun onCreate(savedInstanceState: Bundle?)

private external fun setUpNavigation()

private external fun showBigFileDetailDialog()

external private fun setUpExitDialog()

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// update or rate
    ////////////////////////////////////////////////////////////////////////////////////////////////

external override fun updateUI(it:Boolean)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// update
    ////////////////////////////////////////////////////////////////////////////////////////////////

external fun openAutoUpdateDialog()

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// navigation
    ////////////////////////////////////////////////////////////////////////////////////////////////

external fun navigationSpace()

/**
 * Must run inside a coroutine. Request code 2404 starts the crop screen, and every result, that
 * one included, goes on to updateManager.
 */
suspend private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // A picked image is passed on to the crop screen
        if (requestCode == 2404 && resultCode == RESULT_OK) {
            // Any?.toString() turns a missing intent or URI into the text "null", not an empty
            // string.
            photo = data?.getData()?.getPath().toString()
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("image", photo)
            // startActivity must run on the main thread whatever dispatcher called this.
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
        // This runs for every request code, after any crop launch.
        withContext(Dispatchers.Main) {
            updateManager.activityResult(requestCode, resultCode)
        }
    }
    @Deprecated("Deprecated in Java")
external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)


external override fun onStart()

external override fun onBackPressed()

external override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray)

external override fun onDestroy()

companion object {
        const val TAG = "RemindMe"
        const val FROM_SETTING = "from_setting"

        init { EntryPoint.stub(20) }
    }
}
