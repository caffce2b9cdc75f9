// Stand-in for LightCompressor's CompressionListener (unserved): the callbacks of one video compression.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}
