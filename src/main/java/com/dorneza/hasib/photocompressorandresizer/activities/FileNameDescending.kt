/*
 * Compares two files by name with the arguments swapped, giving descending order.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileNameDescending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data2.name.compareTo(data1.name)
}
