package com.dorneza.hasib.photocompressorandresizer

/**
 * The ad network the ad helpers in utils/ExtKt.kt dispatch to.
 */
enum class AdProvider {
    GOOGLE_ADS,
    APPLOVIN
}
