/*
 * Compares two files by modifiedDate with the arguments swapped, so later dates sort first.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileDateDescending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data2.modifiedDate.compareTo(data1.modifiedDate)
}
