package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.os.Build

inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and later, the !! makes a missing key throw.
        this.getSerializableExtra(key, T::class.java)!!
    } else {
        @Suppress("DEPRECATION")
        this.getSerializableExtra(key) as T
    }
}
