/*
 * Contract for a tracking backend: three tracking calls plus a typed driver identity.
 */
package com.aldatra.analytics

interface MonitoringDriver<T : AnalyticsDriverType> {

    fun trackScreen(screen: String, data: Map<String, Any>)
    fun trackEvent(event: String, data: Map<String, Any>)
    fun trackAction(action: String, data: Map<String, Any>)
    fun getDriverType(): T
}
