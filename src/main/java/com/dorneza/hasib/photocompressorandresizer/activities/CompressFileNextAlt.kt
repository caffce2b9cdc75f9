/*
 * Runnable that, when run, asks the activity to compress the file after the given position.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

class CompressFileNextAlt(
    private val activity: CompressOptionActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        activity.compressFile(position + 1)
    }

}
