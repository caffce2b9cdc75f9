/*
 * Callback that ignores its flag and starts BigFilesActivity with media_type sent as byte 2, so
 * the receiver must read it as a byte.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent

class BigFilesClickAction(private val mainActivity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        val intent = Intent(mainActivity, BigFilesActivity::class.java)
        intent.putExtra("media_type", 2.toByte())
        mainActivity.startActivity(intent)
    }
}
