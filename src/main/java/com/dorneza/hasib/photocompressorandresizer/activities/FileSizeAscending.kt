/*
 * Compares two files by size so the smaller file sorts first.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileSizeAscending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data1.size.compareTo(data2.size)
}
