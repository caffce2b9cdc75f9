/*
 * Gathers app-wide helpers in one singleton: logging to Logcat and the Crashlytics breadcrumb log,
 * analytics events, unit and time conversions, store and share intents, a loading dialog, an
 * internet dialog, a daily limit on a subscription screen and a free-storage query. The two
 * dialogs live in object-level fields, so each is one cached instance at a time. It is rebuilt
 * when a different activity asks for it. loadingDialog must run before showLoader or dismissLoader
 * can act. showInternetDialog stores the finishCallback that the dialog's OK button and
 * hideInternetDialog later run.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.RemoteException
import android.os.StatFs
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogInternetBinding
import com.dorneza.hasib.photocompressorandresizer.databinding.DialogLoadingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object CommonMethods {

    /**
     * Null until loadingDialog first runs; showLoader and dismissLoader do nothing while it is
     * null.
     */
    var alertDialogLoader: AlertDialog? = null
    /**
     * Used as the Logcat tag and as the prefix of each Crashlytics line written by log.
     */
    var className : String = "CommonMethods"
    /**
     * Each showInternetDialog call overwrites this, even with null when no callback is passed, so
     * any dialog built earlier runs the newest value.
     */
    var finishCallback:(() -> Unit)? = null

    /**
     * A single shared dialog, built from the activity that shows it (its window needs that
     * activity's token) and built again when another activity shows it. The OK button runs
     * whichever finishCallback was set last, because each showInternetDialog call replaces it.
     */
    var alertDialog: AlertDialog? = null

    /**
     * setOwnerActivity records the building activity, which lets showInternetDialog tell whether
     * the cached dialog still belongs to the caller.
     */
    private fun Activity.internetDialog(): AlertDialog {
        val binding = DialogInternetBinding.inflate(LayoutInflater.from(this), null, false)
        val builder = MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme)
            .setCancelable(false)
            .setView(binding.root)

        val dialog = builder.create()

        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            // The callback is read when the button is pressed, not when the dialog is built.
            finishCallback?.invoke()
        }

        // With a transparent window background, only the inflated layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOwnerActivity(this)
        return dialog
    }


     /**
      * Writes at error level for every message; when ApplicationGlobal.instance is null it falls
      * back to the default Crashlytics instance.
      */
     fun log(msg: String, throwable: Throwable? = null){
        Log.e(className, msg, throwable)
        val application = ApplicationGlobal.instance
        if (application != null) {
            application.firebaseCrashlytics.log("E/$className: $msg")
        } else {
            FirebaseCrashlytics.getInstance().log("E/$className: $msg")
        }
    }

    /**
     * Events are dropped silently when ApplicationGlobal.instance is null; bundle may be null for
     * events without parameters.
     */
    fun firebaseEvent(name: String, bundle: Bundle ?= null){
        val application = ApplicationGlobal.instance
        if (application != null) {
            application.firebaseAnalytics.logEvent(name, bundle)
        }
    }

    fun getVersionName(context: Context): String {
        log("getVersionName")
        // Kept only when the package lookup throws NameNotFoundException; either way the result is
        // prefixed, so a version name of 2.1 becomes "V 2.1".
        var versionName: String? = "9.7.6"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Falls back to the default version name
        }
        val version = "V $versionName"
        log("getVersionName : version = $version")
        return version
    }

    fun invite(context : Context){
        log("invite")
        val shareIntent = Intent()
        try {
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            // The message and store link are joined by a blank line; the chooser lets the user
            // pick the sharing app, and any failure is only logged.
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=com.dorneza.hasib.photocompressorandresizer")
            context.startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
            log("invite", e)
        }
    }

    fun rateUs(context : Context){
        log("rateUs")
        val appPackageName = "https://play.google.com/store/apps/details?id=com.dorneza.hasib.photocompressorandresizer"
        val uri = Uri.parse(appPackageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(goToMarket)
    }


    fun dpToPx(context : Context, dp: Int): Int {
        // applyDimension scales by display density and toInt truncates, e.g. 10 dp at density 2.75
        // gives 27.5, returned as 27.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        log("dpToPixel : dp = $dp : pixel = $px")
        return px
    }

    fun spToPx(context : Context, sp: Float): Int {
        // Sp units also apply the user's font scale, e.g. 14 sp at density 2 and font scale 1.5
        // gives 42.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
        log("dpToPixel : sp = $sp : pixel = $px")
        return px
    }

    fun millisToTime(durationInMillis: Long): String{
        var time = ""
        // Zero or negative durations give an empty string rather than 00:00.
        if(durationInMillis > 0) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
            // Seconds left after whole minutes are removed; minutes do not wrap into hours, so
            // 3,725,000 ms gives 62 minutes and 5 seconds, formatted as 62:05.
            val seconds = (TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(minutes))

            time = String.format("%02d:%02d", minutes, seconds)
        }
        return time
    }

    fun timeStampToDate(millis: Long, format: String = "dd-MMM-yyyy"): String{
        // A new formatter is built per call in the device locale, so month names in the default
        // pattern follow the user's language.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val date = Date(millis)
        val formattedDate = sdf.format(date)
        log("timeStampToDate : millis = $millis : formattedDate = $formattedDate")
        return formattedDate
    }

    fun openMoreApps(context: Context) {
        try {
         // If no app handles the market scheme, the catch starts the equivalent web URL instead.
         context.startActivity( Intent( Intent.ACTION_VIEW, Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"))
            )
        } catch (e: ActivityNotFoundException) {
           context.startActivity( Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"))
            )
        }
    }

    fun getFileSize(context : Context, size : Long) : String{
        // Formats a byte count with short units such as KB or MB, rounded for display.
        return Formatter.formatShortFileSize(context, size)
    }

    fun openPlayStore(context: Context) {
        try {
            // Both links come from Remote Config: floating_button_link is opened first, and a
            // market details URL built from app_id is tried only if no activity handles it.
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
            ApplicationGlobal.instance.firebaseRemoteConfig
                .getString("floating_button_link")
                .let {
                    val marketIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(marketIntent)
                }
        } catch (e: ActivityNotFoundException) {
            ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")
                .let {
                    val marketIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$it"))
                    marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(marketIntent)
                }
        }catch (e: SecurityException){
            // Security and remote failures are logged and the call returns without opening
            // anything.
            Log.e("openPlayStore: ", "exception: $e")
        }catch (e: RemoteException){
            Log.e("openPlayStore: ", "exception: $e")
        }
    }


    fun loadingDialog(activity: Activity) {
        val dialogBinding = DialogLoadingBinding.inflate(activity.layoutInflater, null, false)
        // The loader is built once per activity, since its window belongs to the activity that
        // built it. Later calls from that activity reuse it, and the binding inflated above is
        // then discarded.
        if (alertDialogLoader?.ownerActivity != activity)
            alertDialogLoader = activity.let {
                val builder = AlertDialog.Builder(it).setCancelable(false)
                    .setView(dialogBinding.root)
                builder.create().apply { setOwnerActivity(it) }
            }

        // Styling is applied only while the loader is hidden and the activity is not finishing;
        // nothing is shown here, showLoader does that.
        if (alertDialogLoader != null && alertDialogLoader?.isShowing == false && activity.isFinishing == false) {
            alertDialogLoader!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams? = alertDialogLoader!!.window?.attributes
            // dimAmount runs from 0 (no dim) to 1 (fully dark), so 0.8 darkens most of the screen
            // behind the loader.
            lp?.dimAmount = 0.8f
            alertDialogLoader!!.window?.attributes = lp
            alertDialogLoader!!.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        }
    }

    fun showLoader() {
        try {
            // Exceptions from show are logged rather than thrown to the caller.
            alertDialogLoader?.show()
        }catch (e: Exception){
            Log.e("showLoader", e.message.toString())
        }
    }

    fun dismissLoader() {
        try {
            // cancel also fires any cancel listener; the dialog stays cached so a later showLoader
            // from the same activity reuses it.
            alertDialogLoader?.cancel()
        }catch (e: Exception){
            Log.e("dismissLoader", e.message.toString())

        }
    }

    /**
     * This builds a new dialog from the receiver on every call. It still shares the object-wide
     * finishCallback.
     */
    fun Context.createAnyDialog(): AlertDialog {
        // Unlike internetDialog it sets no owner activity and is not stored, so showInternetDialog
        // and hideInternetDialog never see it.
        val binding = DialogInternetBinding.inflate(LayoutInflater.from(this), null, false)
        val builder = MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme)
            .setCancelable(false)
            .setView(binding.root)

        val dialog = builder.create()

        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            finishCallback?.invoke()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun Activity.showInternetDialog(finishCallback : (() -> Unit)? = null) {
        // Stored before the dialog is reused or built, so the OK button of either runs this call's
        // callback.
        this@CommonMethods.finishCallback = finishCallback
        // A dialog built by another activity, or none yet, is replaced; repeated calls from one
        // activity while it shows do not stack dialogs.
        if (alertDialog?.ownerActivity != this)
            alertDialog = internetDialog()
        if (alertDialog?.isShowing == false) {
            alertDialog?.show()
        }
    }

    fun Activity.getContext(): Context = this

    fun hideInternetDialog() {
        // Runs finishCallback only when a visible dialog is closed, matching the OK button; when
        // nothing shows, nothing happens.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
            finishCallback?.invoke()
        }
    }


    fun getNextDay(): Long {
        // Adds one calendar day to now in the default time zone, keeping the time of day, and
        // returns epoch milliseconds.
        val currentDateTime = Calendar.getInstance()
        currentDateTime.time = Date()
        currentDateTime.add(Calendar.DATE, 1)
        return currentDateTime.time.time
    }

    /**
     * Limits showings to subsScreenCount per calendar day: the stored date marks the day being
     * counted and currentCount the showings so far. With subsScreenCount 3, the first call of a
     * day stores 1 and returns true, the next two store 2 and 3 and return true, and the fourth
     * stores 4 and returns false; the count keeps rising after that.
     */
    fun getSubsScreenPeriod(sharedPrefManager: SharedPrefManager,
                            subsScreenCount: Long): Boolean {
        // Get the current date and format it
        val current = Calendar.getInstance().time
        // Days compare as formatted text, so the day boundary follows the device time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.format(current) // Format the current date

        // Check if the timeout key exists in shared preferences
        return if (sharedPrefManager.contain("is_subs_screen_time_out")) {
            // Retrieve the stored values
            val sharedDate = sharedPrefManager.getString("is_subs_screen_time_out")
            // The default 1 applies only if the date key exists without a stored count.
            val currentCountValue = sharedPrefManager.getLong("currentCount", 1)

            // Compare the stored date with the current date
            if (date == sharedDate) {
                val newCount = currentCountValue + 1 // Increment the count
                sharedPrefManager.putLong("currentCount", newCount) // Store the updated count
                // A subsScreenCount of 1 or less makes repeat calls on the same day return false,
                // though the first call of each day still returns true.
                newCount <= subsScreenCount // Return whether to show the screen
            } else {
                sharedPrefManager.putLong("currentCount", 1) // Reset the count
                sharedPrefManager.putString("is_subs_screen_time_out", date) // Store the new date
                true // Show the screen
            }
        } else {
            // If there's no timeout stored, initialize it
            sharedPrefManager.putString("is_subs_screen_time_out", date)
            sharedPrefManager.putLong("currentCount", 1) // Initialize count
            true // Show the screen
        }
    }

    @SuppressLint("UsableSpace")
    fun availableStorage(): Long {
        // StatFs counts the blocks free to the app on the primary external storage volume; count
        // times block size gives bytes, e.g. 1,000,000 blocks of 4096 bytes is 4,096,000,000
        // bytes.
        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong

        return availableBlocks * blockSize
    }



}
