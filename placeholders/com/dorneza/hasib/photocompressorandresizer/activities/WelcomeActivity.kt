// Compile placeholder: stands in for activities/WelcomeActivity.kt only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.activities

class WelcomeActivity : BaseActivity()
