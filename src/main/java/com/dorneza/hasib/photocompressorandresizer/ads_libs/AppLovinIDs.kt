/*
 * One AppLovin ad unit ID string per ad format, including a separate interstitial for the splash
 * screen.
 */
package com.dorneza.hasib.photocompressorandresizer.ads_libs

/**
 * The fields are mutable, so each ID can be set after construction.
 */
class AppLovinIDs {
    var appOpenId: String = ""

    var interstitialId: String = "YOUR_APPLOVIN_INTERSTITIAL_ID"

    var interstitialIdSplash: String = "YOUR_APPLOVIN_INTERSTITIAL_ID"

    var bannerId: String = "YOUR_APPLOVIN_BANNER_ID"

    var nativeId: String = "YOUR_APPLOVIN_NATIVE_ID"

    var rewardId: String = "YOUR_APPLOVIN_REWARD_ID"
}
