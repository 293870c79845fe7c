/*
 * Sends screens, events and actions to Amplitude's shared client as plain events, each using the
 * given name as the event type.
 */
package com.aldatra.apps.secretbrain.analytics.amplitude

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.MonitoringDriver
import org.json.JSONObject

class AmplitudeDriverImpl : MonitoringDriver<AnalyticsDriverType.AmplitudeDriver> {

    // The instance that ApplicationAnalyticsInitializer initializes.
    private val client: AmplitudeClient = Amplitude.getInstance()

    override fun getDriverType() = AnalyticsDriverType.AmplitudeDriver

    override fun trackScreen(screen: String, data: Map<String, Any>) {
        trackEvent(screen, data)
    }

    override fun trackEvent(event: String, data: Map<String, Any>) {
        // Non-empty data becomes the event's JSONObject properties; an empty map logs the event
        // with no properties at all.
        if (data.isEmpty().not()) client.logEvent(
            event,
            JSONObject(data)
        ) else client.logEvent(event)
    }

    override fun trackAction(action: String, data: Map<String, Any>) {
        trackEvent(action, data)
    }
}
