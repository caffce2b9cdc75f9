/*
 * Compares two files by modifiedDate so the earlier date sorts first.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FilePojo

var FileDateAscending = fun(data1: FilePojo, data2: FilePojo): Int {
    return data1.modifiedDate.compareTo(data2.modifiedDate)
}
