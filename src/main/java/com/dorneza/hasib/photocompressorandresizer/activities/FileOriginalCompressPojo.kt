package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FileCompressPojo
import java.io.Serializable

/**
 * One original file and its compressed version, as the result list shows them side by side.
 */
data class FileOriginalCompressPojo(
    val originalFile: FileCompressPojo,
    val compressedFile: FileCompressPojo
) : Serializable
