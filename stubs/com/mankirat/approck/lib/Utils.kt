// Stand-in for the App-Rock library's helpers (unserved library): a real connectivity check and ad-event logging.
package com.mankirat.approck.lib

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

object Utils {
    private const val TAG = "AppRockUtils"

    @Suppress("DEPRECATION")
    fun hasInternetConnection(context: Context, callback: (Boolean) -> Unit) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        callback(manager?.activeNetworkInfo?.isConnected == true)
    }

    fun loadError(adType: AdType, code: Int, message: String) = Log.w(TAG, "load $adType failed: $code $message")

    fun loadSuccess(adType: AdType) = Log.i(TAG, "load $adType done")

    fun showError(adType: AdType, code: Int, message: String) = Log.w(TAG, "show $adType failed: $code $message")

    fun showSuccess(adType: AdType) = Log.i(TAG, "show $adType done")
}
