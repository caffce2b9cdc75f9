// Compile placeholder: stands in for activities/GalleryActivity.kt only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.activities

class GalleryActivity : BaseActivity()
