/*
 * Sends the user to another app. If the app is installed it is launched. If launching fails, or
 * the app is not installed, its store page link is opened while the internet is available, and a
 * long no-connection toast is shown otherwise.
 */
package com.aldatra.apps.secretbrain.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils

object CrossPromoManager {

    fun buildPlayStoreUrl(packageName: String) =
        "https://play.google.com/store/apps/details?id=$packageName"

    /**
     * Each path ends in one of three actions: launching the app, opening the store link, or
     * showing the toast.
     */
    fun openAppStorePage(context: Context, packageName: String) {
        if (AppUtils.isAppInstalled(context, packageName)) {
            try {
                AppUtils.launchApp(context, packageName)
            } catch (e: ActivityNotFoundException) {
                if (AppUtils.isInternetAvailable(context)) {
                    AppUtils.openUrl(
                        context,
                        buildPlayStoreUrl(packageName)
                    )
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.message_no_internet_connection),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The early return keeps the not-installed branch below from also opening the store
            // after a launch or its fallback.
            return
        }

        // Connectivity is checked before opening the link, so offline users see the toast instead.
        if (AppUtils.isInternetAvailable(context)) {
            AppUtils.openUrl(
                context,
                buildPlayStoreUrl(packageName)
            )
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.message_no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
