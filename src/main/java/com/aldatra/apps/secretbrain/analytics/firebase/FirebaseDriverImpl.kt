/*
 * Sends every call to Firebase Analytics as a logEvent named after the screen, event or action,
 * with the data copied into a Bundle of string parameters.
 */
package com.aldatra.apps.secretbrain.analytics.firebase

import android.os.Bundle
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.MonitoringDriver
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseDriverImpl(private val firebase: FirebaseAnalytics) :
    MonitoringDriver<AnalyticsDriverType.FirebaseDriver> {

    override fun getDriverType() = AnalyticsDriverType.FirebaseDriver

    override fun trackScreen(screen: String, data: Map<String, Any>) {
        val additionalData = mutableMapOf<String, Any>().apply {
            putAll(data)
            // ITEM_NAME is added after data, so the screen name replaces any ITEM_NAME already in
            // data. For example, screen "win" with {level: "3"} logs "win" with level "3" and
            // ITEM_NAME "win".
            putAll(mutableMapOf(FirebaseAnalytics.Param.ITEM_NAME to screen))
        }
        trackEvent(screen, additionalData)
    }

    override fun trackEvent(event: String, data: Map<String, Any>) {
        if (data.isEmpty()) firebase.logEvent(event, null)
        else {
            // Each value is cast to String, so a non-String value throws ClassCastException.
            val bundle = Bundle().apply {
                data.forEach { entry ->
                    putString(
                        entry.key,
                        entry.value as String
                    )
                }
            }
            firebase.logEvent(event, bundle)
        }
    }

    override fun trackAction(action: String, data: Map<String, Any>) {
        trackEvent(action, data)
    }
}
