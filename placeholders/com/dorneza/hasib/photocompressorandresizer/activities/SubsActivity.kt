// Compile placeholder: stands in for activities/SubsActivity.kt only while that file is in build-excludes.txt.
package com.dorneza.hasib.photocompressorandresizer.activities

import com.mankirat.approck.lib.model.PurchaseModel

class SubsActivity : BaseActivity() {
    companion object {
        var purchaseModel: PurchaseModel? = null
        var selectedSubs: String = ""
        var callback: (() -> Unit)? = null
    }
}
