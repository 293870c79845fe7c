/*
 * Shares the Play update manager and the requested update type with UpdateInfoListener.
 */
package com.aldatra.utils.update

import com.google.android.play.core.appupdate.AppUpdateManager

class UpdateAppManager {
    internal lateinit var appUpdateManager: AppUpdateManager
    internal var updateType: Int = 0

    companion object
}
