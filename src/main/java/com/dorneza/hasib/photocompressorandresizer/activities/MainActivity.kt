/*
 * Home screen that routes buttons and drawer items to the other activities, some directly and some
 * through AdMobUtil.screenOpenCount with small callback objects that hold a reference back to it.
 * onCreate wires the views and requests native ads whose callbacks store the loaded ads in the
 * nativeAd fields, so onDestroy can destroy them. It also builds the exit dialog, shows a
 * large-files dialog when the shared dialogStatus flag is set, starts the update check and
 * schedules the reminder. Results from other activities come back through onActivityResult, which
 * forwards picked images to CropActivity and every result to updateManager. onStart and
 * onRequestPermissionsResult send the user to PermissionActivity and finish this screen when
 * PERMISSIONS_CAMERA is not held or any request is denied.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivityMainBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogNotificationDetailsBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.LayoutExitBinding
import com.dorneza.hasib.photocompressorandresizer.notificationmanager.AlarmReceiver
import com.dorneza.hasib.photocompressorandresizer.notificationmanager.NotificationScheduler
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.ads.nativead.NativeAd
import com.mankirat.approck.lib.admob.AdMobUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {

    /**
     * Set in onCreate and read by NavigationSpaceLayoutListener and the action callbacks; updateUI
     * checks isInitialized before touching it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Path of the last picked image, as sent to CropActivity under the image key.
     */
    var photo: String = ""
    private var exitDialog: AlertDialog? = null
    /**
     * Created only when the large-files flag is set, so it stays null otherwise and the null-safe
     * calls cover that case.
     */
    private var notificationDetailDialog: AlertDialog? = null
    private lateinit var notificationDetailDialogBinding: DialogNotificationDetailsBinding

    /**
     * Filled by the NativeAd*Action callbacks once each ad loads and destroyed in onDestroy; each
     * stays null if its ad never loaded.
     */
    var nativeAdHome: NativeAd? = null
    var nativeAdNav: NativeAd? = null
    var nativeAdExit: NativeAd? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// onCreate
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "MainActivity"
        log("onCreate")
        firebaseEvent("home_screen")
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnImages.setOnClickListener {
            startActivity(Intent(this, GalleryActivity::class.java).putExtra("media_type", 1.toByte()))
        }
        binding.btnVideos.setOnClickListener {
            startActivity(Intent(this, GalleryActivity::class.java).putExtra("media_type", 2.toByte()))
        }
        // These three routes pass an action object to AdMobUtil.screenOpenCount as its callback,
        // while the image and video buttons start GalleryActivity directly with media_type 1 or 2
        // as a byte.
        binding.btnBigFiles.setOnClickListener { AdMobUtil.screenOpenCount(this, BigFilesClickAction(this)) }
        binding.btnOutput.setOnClickListener { AdMobUtil.screenOpenCount(this, OutputClickAction(this)) }
        binding.btnSettings.setOnClickListener { AdMobUtil.screenOpenCount(this, SettingClickAction(this)) }
        // ImagePicker answers with request code 2404, handled in handleActivityResult
        binding.btnCamera.setOnClickListener { ImagePicker.with(this).cameraOnly().start() }
        binding.btnPremium.setOnClickListener { openSubscription() }

        // The nav ad's callback also calls navigationSpace, so the footer spacing is set up only
        // after that ad loads.
        AdMobUtil.showNativeAd(binding.flNativeAd, NativeAdHomeAction(this))
        AdMobUtil.showNativeAd(binding.flNativeAdNav, NativeAdNavAction(this))
        setUpNavigation()
        setUpExitDialog()
        showBigFileDetailDialog()
        // checkUpdate is handed AutoUpdateAction, which opens openAutoUpdateDialog when called
        // back.
        updateManager.checkUpdate(AutoUpdateAction(this))
        NotificationScheduler.setReminder(this, AlarmReceiver::class.java)
    }

    private fun setUpNavigation() {
        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.home_drawer_open, R.string.home_drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_tutorial -> startActivity(Intent(this, VideoActivity::class.java).putExtra(FROM_SETTING, true))
                R.id.nav_share -> CommonMethods.invite(this)
                R.id.nav_rate -> CommonMethods.rateUs(this)
                R.id.nav_more_apps -> CommonMethods.openMoreApps(this)
                R.id.nav_premium -> openSubscription()
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true marks the item as handled; the drawer closes for every item,
            // including ids not listed above.
            true
        }
    }

    private fun openSubscription() {
        // SubsActivity reads these static fields, so they must be set before it starts;
        // purchaseModel is null when inAppSubs is null.
        SubsActivity.purchaseModel = inAppSubs?.allProductList
        SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
        startActivity(Intent(this, SubsActivity::class.java))
    }

    private fun showBigFileDetailDialog() {
        // Set by NotificationScheduler when it posts the large-files notification
        val localData = ApplicationGlobal.instance.localData
        if (!localData.dialogStatus) return
        // Clearing the flag before anything else means the dialog appears once per time the flag
        // is set, even if loading the details fails.
        localData.dialogStatus = false
        notificationDetailDialogBinding = DialogNotificationDetailsBinding.inflate(layoutInflater)
        notificationDetailDialog = AlertDialog.Builder(this).setView(notificationDetailDialogBinding.root).create()
        notificationDetailDialogBinding.btnCancel.setOnClickListener { notificationDetailDialog?.dismiss() }
        notificationDetailDialogBinding.btnCompress.setOnClickListener {
            notificationDetailDialog?.dismiss()
            BigFilesClickAction(this).invoke(true)
        }
        // The IO fetch returns a pair with the total size in first, formatted by getFileSize, and
        // the file count in second.
        CoroutineScope(Dispatchers.Main).launch {
            val details = withContext(Dispatchers.IO) { AlarmReceiver().fetchFileDetails(this@MainActivity) }
            notificationDetailDialogBinding.tvFileCount.text = getString(R.string.home_big_files_count, details.second)
            notificationDetailDialogBinding.tvFileSize.text =
                getString(R.string.home_big_files_size, CommonMethods.getFileSize(this@MainActivity, details.first))
            // The fetch can outlast the activity, and showing a dialog on a finishing or destroyed
            // activity throws, so the dialog is skipped then.
            if (!isFinishing && !isDestroyed) notificationDetailDialog?.show()
        }
    }

    private fun setUpExitDialog() {
        val exitBinding = LayoutExitBinding.inflate(layoutInflater)
        // The exit ad is requested together with the dialog, so it can load before the first back
        // press.
        AdMobUtil.showNativeAd(exitBinding.flNativeAd, NativeAdExitAction(this))
        // Yes finishes every activity in this task's affinity; Cancel only closes the dialog.
        exitDialog = AlertDialog.Builder(this).setView(exitBinding.root)
            .setPositiveButton(R.string.home_exit_yes) { _, _ -> finishAffinity() }
            .setNegativeButton(R.string.home_exit_cancel, null)
            .create()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// update or rate
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun updateUI(isPremium: Boolean) {
        super.updateUI(isPremium)
        // Calls made before onCreate inflates the binding still run the base update and then
        // return here.
        if (!::binding.isInitialized) return
        // Premium hides the premium entries and the ads
        val visibility = if (isPremium) View.GONE else View.VISIBLE
        binding.btnPremium.visibility = visibility
        binding.navigationView.menu.findItem(R.id.nav_premium).isVisible = !isPremium
        binding.flNativeAd.visibility = visibility
        binding.clFooter.visibility = visibility
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// update
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun openAutoUpdateDialog() {
        // Update now hands over to updateManager.startUpdate; Later only closes the dialog.
        AlertDialog.Builder(this).setTitle(R.string.home_update_title).setMessage(R.string.home_update_msg)
            .setPositiveButton(R.string.home_update_now) { _, _ -> updateManager.startUpdate() }
            .setNegativeButton(R.string.home_update_later, null)
            .show()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// navigation
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun navigationSpace() {
        // The listener removes itself after its first layout pass, so each call adjusts the footer
        // spacing once.
        binding.clFooter.viewTreeObserver.addOnGlobalLayoutListener(NavigationSpaceLayoutListener(this))
    }

    /**
     * The withContext(Main) blocks keep startActivity and updateManager on the main thread
     * whatever dispatcher calls this.
     */
    private suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picked image is passed on to the crop screen
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the path component of the returned Uri is passed on, not the Uri itself.
            photo = data?.data?.path.toString()
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("image", photo)
            withContext(Dispatchers.Main) {
                startActivity(intent)
            }
        }
        // Runs for every result, not just image picks, so updateManager sees its own request codes
        // here.
        withContext(Dispatchers.Main) {
            updateManager.activityResult(requestCode, resultCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A coroutine is launched because handleActivityResult is a suspend function.
        CoroutineScope(Dispatchers.Main).launch { handleActivityResult(requestCode, resultCode, data) }
    }


    override fun onStart() {
        super.onStart()
        // Checked on every start, not only the first, so losing the permission while away sends
        // the user to PermissionActivity on return.
        if (!permissionManager.isPermissions(this, Constants.Permissions.PERMISSIONS_CAMERA)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and otherwise shows the exit dialog instead of leaving.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else exitDialog?.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One denial is enough to leave; an empty grantResults array, as for a cancelled request,
        // keeps the user here.
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // Native ads are destroyed to release their resources, and the dialogs are dismissed so
        // they do not outlive the activity window.
        nativeAdHome?.destroy()
        nativeAdNav?.destroy()
        nativeAdExit?.destroy()
        exitDialog?.dismiss()
        notificationDetailDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val TAG = "RemindMe"
        /**
         * Extra key sent to VideoActivity by the tutorial drawer item.
         */
        const val FROM_SETTING = "from_setting"
    }
}
