/*
 * Writes each screen, event and action to the debug log under the "LoggingDriver" tag, with the
 * payload added only when non-empty.
 */
package com.aldatra.analytics

import timber.log.Timber

class LoggingDriver : MonitoringDriver<AnalyticsDriverType.LoggingDriver> {

    /**
     * An empty map gives "", so trackEvent("open", emptyMap()) logs "event = open " with a
     * trailing space, while data {a=1} gives "event = open  data = {a=1}" with two spaces.
     */
    private fun formatData(data: Map<String, Any>): String {
        return if (data.isEmpty()) {
            ""
        } else {
            " data = $data"
        }
    }

    override fun trackScreen(screen: String, data: Map<String, Any>) {
        Timber.tag("LoggingDriver").d("screen = $screen ${formatData(data)}")
    }

    override fun trackEvent(event: String, data: Map<String, Any>) {
        Timber.tag("LoggingDriver").d("event = $event ${formatData(data)}")
    }

    override fun trackAction(action: String, data: Map<String, Any>) {
        Timber.tag("LoggingDriver").d("action = $action ${formatData(data)}")
    }

    override fun getDriverType() = AnalyticsDriverType.LoggingDriver
}
