/*
 * Compares two files by size with the arguments swapped, larger first.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileSizeDescending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data2.size.compareTo(data1.size)
}
