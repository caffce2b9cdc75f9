/*
 * Stores the drawer's loaded native ad on MainActivity, then registers the one-time footer layout
 * listener through navigationSpace.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdNavAction(private val mainActivity: MainActivity) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        mainActivity.nativeAdNav = nativeAd
        mainActivity.navigationSpace()
    }
}
