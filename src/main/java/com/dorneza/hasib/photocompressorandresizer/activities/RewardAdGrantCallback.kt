package com.dorneza.hasib.photocompressorandresizer.activities

// Doubles the selection limit once the reward has been earned.
object RewardAdGrantCallback : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            // Each granted reward doubles the current limit, e.g. 10 becomes 20, then 40.
            GalleryActivity.maxSelection = GalleryActivity.maxSelection + GalleryActivity.maxSelection
            GalleryActivity.watchRewardAds = 1
        }
    }
}
