/*
 * Turns fetched update info into the suspended caller's answer: the info itself when an allowed
 * update exists, otherwise null. Each branch resumes the continuation exactly once.
 */
package com.aldatra.utils.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateInfoListener(private val manager: UpdateAppManager, private val continuation: Continuation<Any?>) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        val availability = info.updateAvailability()
        when {
            // An update that is available but whose type, taken from the manager, is not allowed
            // counts as no update.
            availability == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(manager.updateType) -> {
                continuation.resume(info)
            }

            availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                // Finishes an update that is already in progress; appUpdateManager must be
                // assigned by now, or this throws.
                manager.appUpdateManager.completeUpdate()
                continuation.resume(null)
            }

            else -> {
                continuation.resume(null)
            }
        }
    }
}
