/*
 * Writes a drawable resource as a JPEG into a subfolder of the app cache and gives out a
 * FileProvider Uri for it. getImageUri rebuilds the same path from imageCachePath and name, so it
 * needs the values used when saving. The file must already have been written by saveImageToCache.
 */
package com.aldatra.utils.sharing

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class ImageShareManager(private val application: Application) {

    /**
     * Errors are logged and swallowed, so the caller gets no sign that the file is missing.
     */
    fun saveImageToCache(
        @DrawableRes resource: Int,
        name: String,
        needWhiteBackground: Boolean,
        imageCachePath: String,
    ) {
        val dir = getCacheFile(imageCachePath)
        var outputStream: FileOutputStream? = null
        try {
            dir.mkdirs()
            // An existing file with this name is overwritten.
            outputStream = FileOutputStream(dir.toString() + "/" + name)
            var backgroundImage = BitmapFactory.decodeResource(application.resources, resource)
            // JPEG has no alpha channel, so transparent pixels are given a defined white here
            // before encoding.
            if (needWhiteBackground) {
                backgroundImage = drawOnWhiteBackground(backgroundImage!!)
            }
            backgroundImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        } catch (e: Throwable) {
            Timber.e(e, "Error creating image in cache: ${e.message}")
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Returns a new bitmap of the same size, with the source drawn at the origin over a white
     * fill; a null config falls back to ARGB_8888.
     */
    private fun drawOnWhiteBackground(backgroundImage: Bitmap): Bitmap {
        val bitmapResult =
            Bitmap.createBitmap(
                backgroundImage.width,
                backgroundImage.height,
                backgroundImage.getConfig() ?: Bitmap.Config.ARGB_8888
            )
        val resultCanvas = Canvas(bitmapResult)
        resultCanvas.drawColor(Color.WHITE)
        resultCanvas.drawBitmap(backgroundImage, 0f, 0f, null)
        return bitmapResult
    }

    fun getImageUri(name: String, authority: String, imageCachePath: String): Uri {
        val cacheDir = getCacheFile(imageCachePath)
        val path = File(cacheDir, name)

        // authority must match a FileProvider declared for this cache path.
        return FileProvider.getUriForFile(
            application,
            authority, path
        )
    }

    private fun getCacheFile(cacheDirName: String): File {
        return File(application.cacheDir, cacheDirName)
    }
}
