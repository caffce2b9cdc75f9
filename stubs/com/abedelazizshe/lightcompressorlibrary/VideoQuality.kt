// Stand-in for LightCompressor's VideoQuality (unserved): the quality presets the callers name.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }
