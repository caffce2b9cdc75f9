// Stand-in for LightCompressor's VideoCompressor (a device video codec, unserved): runs the listener and writes the output as a copy of the input.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoCompressor {
    /**
     * Reads the source from srcPath, or from srcUri through the context, and writes destPath.
     * onStart, onSuccess and onFailure run on the main thread, onProgress on a worker thread.
     */
    @JvmStatic
    fun start(
        context: Context?,
        srcUri: Uri?,
        srcPath: String?,
        destPath: String,
        listener: CompressionListener,
        configuration: Configuration
    ) {
        // This stub ignores the configuration and copies the bytes unchanged, so the output is
        // never smaller. LightCompressor itself re-encodes the video according to the
        // configuration.
        CoroutineScope(Dispatchers.Main).launch {
            listener.onStart()
            val error = withContext(Dispatchers.IO) {
                try {
                    val input: InputStream = if (srcPath != null) FileInputStream(srcPath)
                    else context!!.contentResolver.openInputStream(srcUri!!)!!
                    val total = (if (srcPath != null) File(srcPath).length() else input.available().toLong()).coerceAtLeast(1)
                    input.use { inp ->
                        File(destPath).outputStream().use { out ->
                            val buffer = ByteArray(64 * 1024)
                            var done = 0L
                            while (true) {
                                val n = inp.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                done += n
                                listener.onProgress((done * 100f / total).coerceAtMost(100f))
                            }
                        }
                    }
                    null
                } catch (e: Exception) {
                    e.message ?: e.toString()
                }
            }
            if (error == null) listener.onSuccess() else listener.onFailure(error)
        }
    }
}
