/*
 * Copies media between content Uris, the app's external cache folders and plain files, and
 * launches share and view intents for that media. A picked content Uri is copied into the
 * "Original" cache folder, and a second "Compressed" cache folder sits beside it; the two cleaners
 * delete the files in each. A cached file is then written to a MediaStore output Uri and its row
 * is updated or scanned. Across every method here, a mediaType of 1 means image and any other
 * value means video. Each log call first sets the shared CommonMethods.className before logging.
 */
package com.dorneza.hasib.photocompressorandresizer.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap

import com.dorneza.hasib.photocompressorandresizer.R
import com.safedk.android.utils.Logger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppMethods {

    /**
     * Sets the shared CommonMethods.className tag before each call so the message is attributed to
     * "AppMethods"; because the tag lives on CommonMethods, any other class that logs afterwards
     * overwrites it.
     */
    private fun log(msg: String, e: Throwable? = null) {
        CommonMethods.className = "AppMethods"
        CommonMethods.log(msg, e)
    }

    /**
     * Appends the row id to the external images table when mediaType is 1 and to the video table
     * otherwise, so id 42 with type 1 gives the images content Uri ending in "/42".
     */
    fun getUri(id: Long, mediaType: Byte): Uri {
        log("getUri : mediaType = $mediaType")
        return if (mediaType == 1.toByte()) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        } else {
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        }
    }

    /**
     * The name is a prefix, a millisecond timestamp, a dot and the extension mapped from the Uri's
     * MIME type, so an image/jpeg Uri gives "img_<yyyyMMdd_HHmmssSSS>.jpg". When the resolver has
     * no type or the map has no extension, Kotlin string concatenation puts the text "null" after
     * the dot. Two calls in the same millisecond yield the same name.
     */
    fun generateFileName(context: Context, uri: Uri, mediaType: Byte): String {
        log("generateFileName : uri = $uri : mediaType = $mediaType")
        // Generate a new file name
        val pre = if (mediaType == 1.toByte()) {
            "img_"
        } else {
            "vid_"
        }
        val newName = pre + CommonMethods.timeStampToDate(System.currentTimeMillis(), "yyyyMMdd_HHmmssSSS") + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(
            context.contentResolver.getType(uri)
        )
        log("generateFileName : newName = $newName")
        return newName
    }

    /**
     * mkdir creates only the last path level, so this depends on the external cache dir already
     * existing, and its result is not checked before the File is returned.
     */
    fun getOriginalFolder(context: Context): File {
        log("getOriginalFolder : externalCacheDir = ${context.externalCacheDir}")
        val originalPath = context.externalCacheDir?.path + File.separatorChar + "Original"
        val outputFolder = File(originalPath)
        if (!outputFolder.exists()) {
            outputFolder.mkdir()
        }
        return outputFolder
    }

    /**
     * Builds the "Compressed" sibling of the "Original" folder in the same way, and it is the
     * folder that cleanCompressedFolder empties.
     */
    fun getCompressedFolder(context: Context): File {
        log("getCompressedFolder")
        val compressedPath = context.externalCacheDir?.path + File.separatorChar + "Compressed"
        val outputFolder = File(compressedPath)
        if (!outputFolder.exists()) {
            outputFolder.mkdir()
        }
        log("getCompressedFolder : outputFolder = $outputFolder")
        return outputFolder
    }

    /**
     * From API 30 the result is a path relative to shared storage, made of DIRECTORY_DOWNLOADS
     * plus the subfolder, and nothing is created on disk. Below that, it is an absolute path, and
     * both the public Downloads folder and the subfolder are created if missing.
     */
    fun getSaveFolderPath():String{
        val savePath: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savePath = Environment.DIRECTORY_DOWNLOADS + File.separatorChar + "Image Compressor"
        }
        else {
            val downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadFolder.mkdir()
            val saveFolder = File(downloadFolder, "Image Compressor")
            saveFolder.mkdir()
            savePath = saveFolder.path
        }
        return savePath
    }

    /**
     * Deletes only the entries directly inside the folder; listFiles gives null when the folder
     * can't be listed, and then nothing happens.
     */
    fun cleanOriginalFolder(context: Context) {
        log("cleanOriginalFolder")
        val folder = getOriginalFolder(context)
        val files = folder.listFiles()
        files?.forEach {
            it.delete()
        }
    }

    fun cleanCompressedFolder(context: Context) {
        log("cleanCompressedFolder")
        val folder = getCompressedFolder(context)
        val files = folder.listFiles()
        files?.forEach {
            it.delete()
        }
    }

    /**
     * The same invite text goes into both subject and body, and a non-null applicationId limits
     * the chooser's targets to that package. The method returns true once the chooser is started
     * and false if any exception is thrown while building or starting it.
     */
    fun shareMediaFile(context: Context, uri: Uri, applicationId: String? = null): Boolean {
        log("shareMediaFile : uri = $uri")
        val invite = context.getString(R.string.invite_msg) + "\n\nhttps://play.google.com/store/apps/details?id=com.example.imagecompressor"
        try {
            val intent = Intent(Intent.ACTION_SEND)
            if (applicationId != null)
                intent.setPackage(applicationId)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_SUBJECT, invite)
            intent.setDataAndType(uri, context.contentResolver.getType(uri))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, invite)
            startActivity(context, Intent.createChooser(intent, context.getString(R.string.share)))
            return true
        } catch (e: java.lang.Exception) {
        }
        return false
    }

    /**
     * Sends every Uri in one ACTION_SEND_MULTIPLE intent typed with a wildcard chosen from
     * mediaType. Unlike shareMediaFile, it starts the intent without a chooser, and any exception
     * turns into false.
     */
    fun shareMediaFiles(context: Context, mediaType: Byte, uri: ArrayList<Uri>, applicationId: String? = null): Boolean {
        log("shareMediaFiles : uri : $uri : applicationId : $applicationId")

        val invite = context.getString(R.string.invite_msg) + "\n\nhttps://play.google.com/store/apps/details?id=com.example.imagecompressor"
        try {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            if (applicationId != null)
                intent.setPackage(applicationId)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_SUBJECT, invite)
            intent.type = if (mediaType == 1.toByte()) {
                "image/*"
            } else {
                "video/*"
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, invite)
            startActivity(context, intent)
            return true
        } catch (e: java.lang.Exception) {
        }
        return false
    }

    /**
     * Unlike the share methods, this catches nothing, so a missing viewer activity throws to the
     * caller.
     */
    fun playMediaFile(context: Context, mediaType: Byte, uri: Uri) {
        log("playMediaFile : mediaType = $mediaType : uri = $uri")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, if (mediaType == 1.toByte()) "image/*" else "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(context, intent)
    }

    /**
     * Returns false when the input can't be opened or the copy fails part way.
     */
    fun copyFile(context: Context, inputUri: Uri, outputFile: File): Boolean {
        log("copyFile : inputUri = $inputUri : outputFile = $outputFile")
        // Opening failures thrown by the resolver are not caught here and propagate.
        // FileOutputStream creates or truncates outputFile, and on an IOException mid-copy the
        // partly written file is left in place.
        context.contentResolver.openInputStream(inputUri).use { inputStream ->
            // Nothing is written when the input can't be opened
            if (inputStream != null) {
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    try {
                        // read returns -1 at end of stream, and the "> 0" test also ends the loop
                        // on a zero-length read.
                        while (inputStream.read(buffer).also { read = it } > 0) {
                            outputStream.write(buffer, 0, read)
                        }
                        outputStream.flush()
                    } catch (_: IOException) {
                        outputStream.flush()
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns false when the copy fails part way.
     */
    fun copyFile(inputFile: File, outputFile: File): Boolean {
        log("copyFile : inputFile = $inputFile : outputFile = $outputFile")
        // A missing inputFile makes FileInputStream throw rather than return false; only
        // IOExceptions during the copy loop are turned into false.
        FileInputStream(inputFile).use { inputStream ->
            FileOutputStream(outputFile).use { outputStream ->
                val buffer = ByteArray(4096)
                var read: Int
                try {
                    while (inputStream.read(buffer).also { read = it } > 0) {
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                    outputStream.close()
                } catch (_: IOException) {
                    outputStream.flush()
                    outputStream.close()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false without writing when the input file is missing, outputUri is null or the
     * resolver gives no output stream, and false when the copy fails part way.
     */
    fun copyFile(context: Context, inputFile: File, outputUri: Uri?): Boolean {
        log("copyFile : inputFile = $inputFile : outputUri = $outputUri")
        // Checked before any stream is opened, so a missing input returns false instead of
        // throwing.
        if (!inputFile.exists())
            return false
        FileInputStream(inputFile).use { inputStream ->
            if (outputUri == null)
                return false
            // openOutputStream may give null. The loop then still reads the whole input, but the
            // writes are skipped through the safe calls.
            context.contentResolver.openOutputStream(outputUri).use { outputStream ->
                val buffer = ByteArray(4096)
                var read: Int
                try {
                    while (inputStream.read(buffer).also { read = it } > 0) {
                        outputStream?.write(buffer, 0, read)
                    }
                    outputStream?.flush()
                    outputStream?.close()
                } catch (_: IOException) {
                    outputStream?.flush()
                    outputStream?.close()
                    return false
                }
                // Reports success only when a real output stream received the bytes.
                return outputStream != null
            }
        }
    }

    /**
     * Returns false when nothing was written (missing input, null outputUri or no output stream)
     * or the copy failed part way, which may leave the target truncated.
     */
    fun copyFileReplace(context: Context, inputFile: File, outputUri: Uri?): Boolean {
        log("copyFile : inputFile = $inputFile : outputUri = $outputUri")
        if (!inputFile.exists())
            return false
        FileInputStream(inputFile).use { inputStream ->
            if (outputUri == null)
                return false
            // An IOException thrown while opening or copying is caught below and ends in false. A
            // null stream skips the ?.use block, so control also reaches the final false.
            try {
                // "wt" truncates the existing content before writing
                context.contentResolver.openOutputStream(outputUri, "wt")?.use { outputStream ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } > 0) {
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                    outputStream.close()
                    return true
                }
            }
            catch (e : IOException) {
                // Logged, and reported to the caller as a failed copy.
                Log.e("copyFileReplace",e.message.toString())
            }
        }
        return false
    }

    /**
     * No MIME types and no completion callback are passed, so the call returns at once and the
     * caller is not told when scanning ends.
     */
    fun notifyCreate(context: Context, path: Array<String>) {
        log("notifyCreate : path = $path")
        MediaScannerConnection.scanFile(context, path, null, null)
    }

    suspend fun notifyUpdate(context: Context, uri: Uri, name: String, size: Long, height: Int, width: Int) {
        log("notifyUpdate : uri = $uri : size = $size : height = $height : width = $width")
        val values = ContentValues()
        // For "img_x.jpg" this stores display name "img_x" and MIME type image/jpeg. An empty name
        // leaves both columns untouched. With no dot in the name, both substring helpers return
        // the whole name.
        if (name.isNotEmpty()) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name.substringBeforeLast("."))
            values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast(".")))
        }
        values.put(MediaStore.MediaColumns.SIZE, size)
        values.put(MediaStore.MediaColumns.HEIGHT, height)
        values.put(MediaStore.MediaColumns.WIDTH, width)
        // Any exception from update is printed and not rethrown, so the caller cannot tell whether
        // the row changed.
        try {
            withContext(Dispatchers.IO) {
                context.contentResolver.update(uri, values, null, null)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletion goes first through MediaStore, matching the _data column against the file's path.
     * The file is deleted directly only when no row was removed and it still exists. Exceptions
     * from the resolver propagate.
     */
    fun deleteFile(context: Context, mediaType: Byte, file: File) {
        log("deleteFile : mediaType = $mediaType : file = $file")
        val uri = if (mediaType == 1.toByte()) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val deleteCount =
            context.contentResolver.delete(uri, "_data=?", arrayOf(file.path))
        if (deleteCount == 0 && file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
