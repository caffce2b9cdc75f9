/*
 * Compares two files by name using compareTo, giving ascending name order.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileNameAscending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data1.name.compareTo(data2.name)
}
