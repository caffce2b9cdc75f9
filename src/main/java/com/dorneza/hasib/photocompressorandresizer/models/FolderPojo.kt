/*
 * Serializable grouping of FilePojo entries under one bucket's id, path and name.
 */
package com.dorneza.hasib.photocompressorandresizer.models

import java.io.Serializable
import java.util.ArrayList

data class FolderPojo(
    var bucketId: Long,
    var bucketPath: String,
    var bucketName: String,

    var fileList: ArrayList<FilePojo>
) : Serializable
