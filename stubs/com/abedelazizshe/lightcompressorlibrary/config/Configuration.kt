// Stand-in for LightCompressor 0.9.x's Configuration (unserved): the settings of one compression, as the callers pass them.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

class Configuration(
    var quality: VideoQuality = VideoQuality.MEDIUM,
    var isMinBitRateEnabled: Boolean = true,
    var keepOriginalResolution: Boolean = false,
    var videoHeight: Double? = null,
    var videoWidth: Double? = null,
    var videoBitrate: Int? = null
)
