// Compile placeholder: stands in for activities/OutputActivity.kt only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.activities

class OutputActivity : BaseActivity()
