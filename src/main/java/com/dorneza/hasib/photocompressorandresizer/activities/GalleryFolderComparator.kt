package com.dorneza.hasib.photocompressorandresizer.activities

import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo

/**
 * Sorts folders by bucketName, alphabetically and case-sensitive.
 */
var GalleryFolderComparator = fun(o1: FolderPojo, o2: FolderPojo) = o1.bucketName.compareTo(o2.bucketName)
