// Compile placeholder: stands in for activities/PermissionActivity.kt only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.activities

class PermissionActivity : BaseActivity()
