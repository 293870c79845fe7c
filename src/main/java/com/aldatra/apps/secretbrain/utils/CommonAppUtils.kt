/*
 * Holds small helpers. One builds a store page link from a package name. The other, off the main
 * thread, writes a drawable resource into an "images" cache folder and then returns a Uri for that
 * file.
 */
package com.aldatra.apps.secretbrain.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import com.aldatra.utils.sharing.ImageShareManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CommonAppUtils {

    /**
     * The package name goes into the id query parameter as given, with no encoding, so "a.b"
     * becomes "...details?id=a.b".
     */
    fun buildPlayStoreUrl(packageName: String) =
        "https://play.google.com/store/apps/details?id=$packageName"

    @Suppress("UNUSED")
    fun isEnabled(): Boolean = false

    @Suppress("UNUSED")
    suspend fun saveImageToCacheAndGetUri(
        manager: ImageShareManager,
        @DrawableRes sourceResId: Int,
        outFileName: String,
        needWhiteBackground: Boolean,
    ): Uri =
        withContext(Dispatchers.IO) {
            // The save has to finish before the Uri lookup below. Both calls use the same name and
            // the same "images" cache path, so the lookup refers to the file just written.
            manager.saveImageToCache(
                resource = sourceResId,
                name = outFileName,
                needWhiteBackground = needWhiteBackground,
                imageCachePath = "images"
            )

            // This result is the value of the withContext block, so it is what the function
            // returns.
            manager.getImageUri(
                name = outFileName,
                authority = "com.aldatra.merge.dragons.magic.fileprovider",
                imageCachePath = "images",
            )
        }
}
