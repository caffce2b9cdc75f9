/*
 * Stores the home screen's loaded native ad on MainActivity so onDestroy can destroy it.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdHomeAction(private val mainActivity: MainActivity) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        mainActivity.nativeAdHome = nativeAd
    }
}
