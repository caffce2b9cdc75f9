package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivitySplashBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogInternetBinding
import com.dorneza.hasib.photocompressorandresizer.utils.CommonMethods
import com.dorneza.hasib.photocompressorandresizer.utils.Constants
import com.dorneza.hasib.photocompressorandresizer.utils.loadInterstitialSplash
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A splash activity that handles initial app setup, network checks,
 * ad initialization, and navigation to the next appropriate screen.
 */
class SplashActivity : BaseActivity() {

    private var finishCallback: (() -> Unit)? = null

    /**
     * Built on first access. It cannot be cancelled, so only the OK button or hideInternetDialog
     * closes it, and both run finishCallback.
     */
    private val internetDialog: AlertDialog by lazy {
        val dialogBinding = DialogInternetBinding.inflate(LayoutInflater.from(this), null, false)
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme)
            .setCancelable(false)
            .setView(dialogBinding.root)
            .create()

        dialogBinding.btnOk.setOnClickListener {
            alertDialog.dismiss()
            finishCallback?.invoke()
        }

        // A transparent window background lets only the inflated view's own background show.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog
    }

    companion object {
        /**
         * Shared across instances. Only the 10-second timer in onCreate sets it, and nothing here
         * resets it to false.
         */
        var isSplashEnd: Boolean = false
        /**
         * Kept in the companion so a new instance can cancel polling started by an earlier one.
         */
        private var job: Job? = null

        private var jobIsSplashOpen: Job? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "SplashActivity"
        log("onCreate")

        // Until this is true again, next() returns without navigating for non-premium users.
        isAdSdkInitialized = false

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        firebaseEvent("splash_screen")

        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvVersionName.text = CommonMethods.getVersionName(this)

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            log("onCreate : addOnCompleteListener : isSuccessful = ${task.isSuccessful} : all = ${ApplicationGlobal.instance.firebaseRemoteConfig.all}")
        }
            .addOnSuccessListener { result ->
                log("onCreate : addOnSuccessListener : result = $result")
            }
            .addOnFailureListener { e ->
                log("onCreate : addOnFailureListener : message = ${e.message}", e)
            }
            .addOnCanceledListener {
                log("onCreate : addOnCanceledListener")
            }

        // Disconnect any existing in-app manager connections
        inAppManager?.disconnectConnection()
        // The polling loop in onResumeCall waits while inAppSubs is null, so it cannot proceed
        // until a fresh connection is assigned.
        inAppManager = null

        inAppSubs?.disconnectConnection()
        inAppSubs = null

        // When connectivity returns, hiding the dialog also runs the stored navigation callback.
        internetCallback = {
            hideInternetDialog()
        }

        // Check network after a short delay
        CoroutineScope(Dispatchers.IO).launch {
            delay(800L)
            withContext(Dispatchers.Main) {
                checkNetwork()
            }
        }

        // Mark the splash as ended after 10 seconds
        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
        // Cancelled in onPause, so leaving the splash before 10 s keeps isSplashEnd false.
        jobIsSplashOpen = CoroutineScope(Dispatchers.IO).launch {
            delay(10000L)

            withContext(Dispatchers.Main) {
                isSplashEnd = true
            }
        }
    }

    /**
     * Called when the activity is paused.
     * Cancels both running jobs if they exist.
     */
    override fun onPause() {
        super.onPause()

        // Stops the polling so navigation is not started from a paused activity.
        job?.cancel()
        job = null

        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
    }

    /**
     * Called when the activity is destroyed.
     * Hides the internet dialog.
     */
    override fun onDestroy() {
        hideInternetDialog()
        super.onDestroy()
    }

    private fun onResumeCall() {
        job?.cancel()
        job = null
        // The loop polls once per second. A premium user navigates as soon as the dialog is not
        // showing. Otherwise it waits for inAppSubs, then navigates with the premium state at that
        // moment. It loops until cancelled while inAppSubs stays null and the user is not premium.
        job = CoroutineScope(Dispatchers.IO).launch {

            delay(1000L)

            while (true) {
                if (isPremium() && !isShowing()) {
                    next(true)
                    break
                } else {
                    if (inAppSubs == null) {
                        delay(1000L)
                    } else {
                        delay(1000L)
                        next(isPremium())
                        break
                    }
                }
            }
        }
    }

    /**
     * Checks if the required permission is granted.
     * @return True if the permission is granted, false otherwise.
     */
    private fun permission(): Boolean = permissionManager.isPermissions(
        this@SplashActivity,
        Constants.Permissions.PERMISSIONS_IMAGES
    )

    /**
     * Checks if there is an internet connection.
     * Starts the appropriate activity based on the permission and device version.
     */
    internal fun checkNetwork() {
        val nextActivity = if (permission()) {
            MainActivity::class.java
        } else {
            PermissionActivity::class.java
        }

        // Defaults to true, so a missing key routes to WelcomeActivity.
        val isFirst = sharedPrefManager.getBoolean("is_first_install", true)

        Utils.hasInternetConnection(this) { hasInternet ->
            if (hasInternet) {
                hideInternetDialog()
                setUpAppRock()
            } else {
                // Check if the device version is S or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Start appropriate activity
                    if (isFirst) {
                        startActivity(Intent(this, WelcomeActivity::class.java))
                    } else {
                        startActivity(Intent(this, nextActivity))
                    }
                    finishAffinity()
                } else {
                    showInternetDialog {
                        if (isFirst) {
                            startActivity(Intent(this, WelcomeActivity::class.java))
                        } else {
                            startActivity(Intent(this, nextActivity))
                        }
                        finishAffinity()
                    }
                }
            }
        }
    }

    /**
     * Navigates to the next screen based on whether it's the first install and premium status.
     * Otherwise loads an interstitial ad, if the ad SDK is initialized, and then continues with gotoNext.
     */
    private suspend fun next(isPremium: Boolean) {
        // Computed before switching to the main thread. Starting activities happens on Main.
        val activity = if (permission()) MainActivity::class.java else PermissionActivity::class.java
        val isFirst = sharedPrefManager.getBoolean("is_first_install", true)

        withContext(Dispatchers.Main) {
            if (isPremium) {
                if (isFirst) {
                    startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                } else {
                    startActivity(Intent(this@SplashActivity, activity))
                }
                finishAffinity()
            } else {
                // Returning here leaves the user on the splash screen.
                if (!isAdSdkInitialized) {
                    return@withContext
                }

                // Load the interstitial ad on the splash screen and navigate to the next step
                loadInterstitialSplash {
                    gotoNext(isFirst, activity)
                }
            }
        }
    }

    /**
     * Navigates to the welcome, subscription or next screen.
     * @param isFirst True if it's the first install, false otherwise.
     * @param nextScreen The activity to navigate to.
     */
    internal fun gotoNext(isFirst: Boolean, nextScreen: Class<out BaseActivity>) {
        // fetchAndActivate is asynchronous, so these may be values activated before the fetch in
        // onCreate completes.
        val subsIsEnabled =
            firebaseRemoteConfig.getBoolean("subs_screen")

        val subsVisibilityCount =
            firebaseRemoteConfig.getLong("subs_screen_visibility_count")

        // Hand the subscription screen its products, selected plan and callback
        SubsActivity.purchaseModel = inAppSubs?.allProductList

        SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
        // Captures this activity, which finishAffinity below has already finished by the time
        // SubsActivity calls it.
        SubsActivity.callback = {
            startActivity(Intent(this, nextScreen))
        }

        // Navigate to the welcome screen if it's the first install
        val intent: Intent = if (isFirst) {
            Intent(this, WelcomeActivity::class.java)
        } else {
            if (subsIsEnabled) {
                if (CommonMethods.getSubsScreenPeriod(
                        sharedPrefManager,
                        subsVisibilityCount
                    )
                )
                    Intent(this, SubsActivity::class.java).putExtra("from_splash", true)
                else
                    Intent(this, nextScreen)
            } else {
                Intent(this, nextScreen)
            }
        }

        // When subs are enabled but the period check fails, the plain nextScreen intent also gets
        // this extra.
        if (!isFirst && subsIsEnabled)
            intent.putExtra("from_splash", true)

        startActivity(intent)
        finishAffinity() // Finish this activity and those below it in the task
    }

    private fun showInternetDialog(finishCallback: (() -> Unit)? = null) {
        this.finishCallback = finishCallback
        // The isDestroyed check avoids showing a window for a destroyed activity. A repeat call
        // only replaces the callback.
        if (!isDestroyed && !internetDialog.isShowing) {
            internetDialog.show()
        }
    }

    private fun hideInternetDialog() {
        // The callback runs only if the dialog was showing, so repeated calls navigate once at
        // most.
        if (internetDialog.isShowing) {
            internetDialog.dismiss()
            finishCallback?.invoke()
        }
    }

    private suspend fun isShowing(): Boolean {
        return withContext(Dispatchers.Main) {
            internetDialog.isShowing
        }
    }

    /**
     * Polling for navigation starts only once consent has been obtained.
     */
    override fun onUmpConsentGet() {
        onResumeCall()
    }
}
