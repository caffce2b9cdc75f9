/*
 * Serializable record of one file's path, name, size, dimensions and bitrate; playingTime defaults
 * to 0.
 */
package com.dorneza.hasib.photocompressorandresizer.models

import java.io.Serializable

data class FileCompressPojo(
    var path: String,
    var name: String,
    var size: Long,
    var height: Int,
    var width: Int,
    var bitrate: Long,
    var playingTime: Int = 0
) : Serializable
