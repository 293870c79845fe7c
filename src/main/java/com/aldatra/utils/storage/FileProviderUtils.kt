/*
 * Copies the content behind a Uri into a named cache subfolder. It returns a FileProvider Uri for
 * the copy, or null if any step throws. The public suspend function moves the work onto
 * Dispatchers.IO and delegates the copy to copyUriToCache.
 */
package com.aldatra.utils.storage

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Image cache and provide Uri for share and other system interaction
 *
 * Requires a FileProvider <provider> entry in AndroidManifest.xml.
 */
object FileProviderUtils {
    /**
     * @param fileName if null or empty, random uuid name will be used
     */
    suspend fun saveImageToCacheAndGetFileProviderUri(
        context: Context,
        inputUri: Uri,
        cacheDirectoryName: String,
        fileName: String?,
        authority: String
    ): Uri? = withContext(Dispatchers.IO) {
        val file = copyUriToCache(context, inputUri, cacheDirectoryName, fileName)
        if (file != null) {
            FileProvider.getUriForFile(context, authority, file)
        } else {
            null
        }
    }

    private fun copyUriToCache(
        context: Context,
        contentUri: Uri,
        cacheDirectoryName: String,
        fileName: String?
    ): File? {
        var result: File?
        try {
            val cacheDir = File(context.cacheDir, cacheDirectoryName)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // With fileName null or "", the file name is a random UUID plus ".jpg"; otherwise
            // fileName is used as given.
            result = if (fileName.isNullOrEmpty()) {
                File(cacheDir, UUID.randomUUID().toString() + ".jpg")
            } else {
                File(cacheDir, fileName)
            }

            // Deleting and then recreating the file empties any earlier copy with the same name.
            if (result.exists()) {
                result.delete()
            }
            result.createNewFile()
            val inputStream = context.contentResolver.openInputStream(contentUri)
            // If the resolver gives no stream, nothing is copied and the new empty file is still
            // returned.
            if (inputStream != null && result.exists()) {
                // use closes both streams, also when the copy throws.
                inputStream.use { FileOutputStream(result).use { output ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream; a 2500-byte source takes reads of 1024,
                    // 1024 and 452 bytes.
                    while ((inputStream.read(buf).also { len = it }) > 0) {
                        output.write(buf, 0, len)
                    }
                } }
            }
        } catch (e: Throwable) {
            // Any failure, such as a read error, yields null, which the caller turns into a null
            // Uri.
            result = null
        }
        return result
    }
}
