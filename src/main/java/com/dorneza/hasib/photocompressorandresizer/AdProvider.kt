/*
 * The declared order fixes the ordinals: GOOGLE_ADS is 0 and APPLOVIN is 1.
 */
package com.dorneza.hasib.photocompressorandresizer

/**
 * The ad network the ad helpers in utils/Ext.kt dispatch to.
 */
enum class AdProvider {
    GOOGLE_ADS,
    APPLOVIN
}
