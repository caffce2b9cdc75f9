package com.dorneza.hasib.photocompressorandresizer.activities

class AutoUpdateAction(private val mainActivity: MainActivity) : Function1<Boolean, Unit> {

    /**
     * The argument is ignored, so every call opens the dialog.
     */
    override fun invoke(result: Boolean) {
        mainActivity.openAutoUpdateDialog()
    }
}
