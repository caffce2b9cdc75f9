/*
 * Serializable record of one file and its bucket; isSelected defaults to false, so new entries
 * start unselected.
 */
package com.dorneza.hasib.photocompressorandresizer.models

import java.io.Serializable

data class FilePojo(
    var id: Long,
    var path: String,
    var name: String,
    var size: Long,
    var modifiedDate: Long,
    var duration: Int,
    var bucketId: Long,
    var bucketPath: String,
    var bucketName: String,

    var isSelected: Boolean = false
) : Serializable
